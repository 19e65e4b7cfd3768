package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * A const val, so the concatenated pieces are joined at compile time into one string; its text
 * claims more than 1800 characters, meant to exceed the input box limit. Keep it longer than
 * maxLength if the limit changes.
 */
private const val VERY_LONG_STRING =
    "String that contains more then 1800 characters. gsoobrecoxttqqycuoejsrtpnqmlabeimkcsgxgfihztywslixbrsujgdbjqmmfagboeskndlnvnq" +
            "patpajeyopalhqnyqzpdnnhfytjwawwcznbntmwcbjukovapcyeucgxaprphbjbpcyrijxsuqhcbaamcitpahypydwgjdcyzivswurybdnuqouptpbjupj" +
            "exijxevivkovvcwohvlrqowsfjhblqusheoirjyabhbbxuqyghmbfzcjgiblsospocjdikhfdxtfkqvfaahcdddveasmdyywbmdzstxtxodrxvmtdsvypvjtif" +
            "vmisdycrnuwdplnqjhrvkbjporjqrkizergnimebwycyamntlwwihdcwwxsecedfcuvofhosoiisvztmucdmxzlsgqlfxnibudjneriopkvnlzcmrdusgbdnd" +
            "vyzvfijqelbvlnxlkaewyzopgxwcflxzghmcloyyfrjqdhwwgrfppamgkwrqunzoezwbvdyssvwtpjhlzcaqxvnwifsllumluykdaynsrjvkeupfozcwcuur" +
            "duixnfywuvcrpjjfcbvegdlnpkbzeyxsadnuqwcieumyadmrscowpvydpzxywwonrwwcurqsjktpgnwenyjnbrymjuphezwawmvlqxfvswhnzthptzbsjtssq" +
            "doasfnavvgevyyaawsuezswvmylafszjsviwspgstzvzjcwrfurwygybgcwouwvzvxdkryutyomoacodkhlqqmmzzbhtrunejtoknjkjrpbvsblnjjnmfvovf" +
            "zqvnvfvkzjnpxegehfaxwzorulcbxkwbrfeunhoxxblwybubniwbgtneqrmukdebpqldgdfkqcdfxcmysgvwwelrixaybjogcnbtamqktrrsbrjdbptxdrvml" +
            "kwngfcilukobmizmfevtfffnpolonjwskvwqvzmgrfebvqaqmialfcqjtlxcugpdyegwatpthvljoslpyciappkjknvtxgxpronsbiaicwpahxdekpfzhtxtp" +
            "ijgaodmtrqfzqjnsswjmrufgqtlatfkemhvpcmseuufgiyollmnxsuwlccgvummdfbiioifkbvwyxrszcaxgxlztdrycookcduozfkgharyvfgzpstgowbfgl" +
            "ndazizkcnhibvsdhvreebletiefhywqsklsjfpghkktzlcbvzxjokhyyiztjxslgyksehsjxipktefrztvkakkyfhhnlizusrxlmxvzxvwwtyzaxlntgujxqudh" +
            "bgbxqadobgvekwuzvhblsavtaeeswdmchsowdbzyqkxrqlwegyeshwakghhlbzxdidceqxkhylxazhhtddnroancedmwilyqcagteplcedvirgtckhmzgydpx" +
            "uridqlnjnozyjbsirusvtqglmmuropqqheantmxwnqzupvyelqqqyratqxpxisbnmkmbrzydnhilltafwupoooxgzxgcwvgdnfhaqeyfdzlnyfidnbkmlobefl" +
            "amqfrjxxsgbnpzwpyxuvyecaaetubtahpuhlleshxdvklgqfenxdlbjodlxfvqcqguqwvaugrsrjogerrqsdubyfstnyxjpsocaqpaclncbegwhkwzhryxoqk" +
            "fhjorgxbitivusrsnkrweljvdqgrhijeoehrrzctfxnagjatlnmagasbqsnquioczlibkeexuvgetgeitgrbzkhykicdlfiwoxmpzqdecznhusfmsbbysdwafx" +
            "esdzxdkqekbyjmpdtqvgheimpjibfhnidypkqofqqcbozqcxglpcskbyranlbklqadbzrrmxndsckjzogsjebtzbtaqobwomxfjxnazigaconznwmkacfmxgi" +
            "vrgpyojdktjobharbhfncxegnftqbwupayrooqqjhupoozcctodkyquxczoyryhylguavzbeglaqdzbpfunwanjiiigpogmlcqhhsuhavf"

/**
 * Renders the input box in every brand theme with all callbacks as no-ops.
 */
@Preview
@Composable
private fun ChatMessageInputBoxPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // The list state is remembered inside the preview because the input box takes a
        // LazyListState, and a fresh one per composition would reset it.
        ChatMessageInputBox(
            listState = rememberLazyListState(),
            maxLength = 1800,
            onSendMessage = { },
            onReadReceipt = { },
            onCloseChat = { }
        )
    }
}
