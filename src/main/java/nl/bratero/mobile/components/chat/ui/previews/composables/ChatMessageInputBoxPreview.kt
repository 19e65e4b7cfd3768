/*
 * Previews the chat message input box in two ways. A private preview renders the full input box
 * once per brand theme, with a 1800 limit and empty callbacks. A public overload with no
 * parameters stacks three input boxes over empty, short and long text, separated by white spacers,
 * so the boxes can be compared in one view. The public overload reads BrandTheme.current for its
 * background instead of taking a theme parameter.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.ui.composables.ChatMessageInputBox

/**
 * Long filler text whose opening words say it runs past 1800 characters, which is the same figure
 * the themed preview passes as maxLength; it is built from concatenated pieces to keep each source
 * line short.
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
 * Shares its name with the public preview below; the two overloads differ only by this one's theme
 * parameter.
 */
@Preview
@Composable
private fun ChatMessageInputBoxPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    // BrandTheme(theme) applies each provided theme, so this preview renders once per BrandTheme
    // entry.
    BrandTheme(theme) {
        // rememberLazyListState gives the box a fresh list state of its own, and maxLength 1800 is
        // passed as its limit; all three callbacks are empty, so sending, read receipts and
        // closing do nothing.
        ChatMessageInputBox(
            listState = rememberLazyListState(),
            maxLength = 1800,
            onSendMessage = { },
            onReadReceipt = { },
            onCloseChat = { }
        )
    }
}

/**
 * Takes no preview parameter, so it renders once and uses whatever BrandTheme.current returns
 * rather than cycling through the themes.
 */
@Preview
@Composable
fun ChatMessageInputBoxPreview() {
    // The column is painted with the theme's input box container colour, which lets the white 8 dp
    // spacers show up as dividing strips between the boxes.
    Column(
        modifier = Modifier.background(BrandTheme.current.colors.chatMessageInputBox.container),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // First case: an empty string as the third argument, showing the box with no text.
        ChatMessageInputBox(
            {},
            {},
            ""
        )

        // An 8 dp full-width white strip separates this box from the next one; the same spacer is
        // repeated below the second box.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(Color.White))

        // Second case: a short text which, by its own wording, stays under the length at which a
        // character count is shown.
        ChatMessageInputBox(
            {},
            {},
            "Preview with shor text that doesn't trigger showing character amount."
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(Color.White))

        // Third case: a literal that spells out the same text as VERY_LONG_STRING, covering input
        // longer than the 1800 figure used in the themed preview.
        ChatMessageInputBox(
            {},
            {},
            "String that contains more then 1800 characters. gsoobrecoxttqqycuoejsrtpnqmlabeimkcsgxgfihztywslixbrsujgdbjqmmfagboeskndlnvnqpatpajeyopalhqnyqzpdnnhfytjwawwcznbntmwcbjukovapcyeucgxaprphbjbpcyrijxsuqhcbaamcitpahypydwgjdcyzivswurybdnuqouptpbjupjexijxevivkovvcwohvlrqowsfjhblqusheoirjyabhbbxuqyghmbfzcjgiblsospocjdikhfdxtfkqvfaahcdddveasmdyywbmdzstxtxodrxvmtdsvypvjtifvmisdycrnuwdplnqjhrvkbjporjqrkizergnimebwycyamntlwwihdcwwxsecedfcuvofhosoiisvztmucdmxzlsgqlfxnibudjneriopkvnlzcmrdusgbdndvyzvfijqelbvlnxlkaewyzopgxwcflxzghmcloyyfrjqdhwwgrfppamgkwrqunzoezwbvdyssvwtpjhlzcaqxvnwifsllumluykdaynsrjvkeupfozcwcuurduixnfywuvcrpjjfcbvegdlnpkbzeyxsadnuqwcieumyadmrscowpvydpzxywwonrwwcurqsjktpgnwenyjnbrymjuphezwawmvlqxfvswhnzthptzbsjtssqdoasfnavvgevyyaawsuezswvmylafszjsviwspgstzvzjcwrfurwygybgcwouwvzvxdkryutyomoacodkhlqqmmzzbhtrunejtoknjkjrpbvsblnjjnmfvovfzqvnvfvkzjnpxegehfaxwzorulcbxkwbrfeunhoxxblwybubniwbgtneqrmukdebpqldgdfkqcdfxcmysgvwwelrixaybjogcnbtamqktrrsbrjdbptxdrvmlkwngfcilukobmizmfevtfffnpolonjwskvwqvzmgrfebvqaqmialfcqjtlxcugpdyegwatpthvljoslpyciappkjknvtxgxpronsbiaicwpahxdekpfzhtxtpijgaodmtrqfzqjnsswjmrufgqtlatfkemhvpcmseuufgiyollmnxsuwlccgvummdfbiioifkbvwyxrszcaxgxlztdrycookcduozfkgharyvfgzpstgowbfglndazizkcnhibvsdhvreebletiefhywqsklsjfpghkktzlcbvzxjokhyyiztjxslgyksehsjxipktefrztvkakkyfhhnlizusrxlmxvzxvwwtyzaxlntgujxqudhbgbxqadobgvekwuzvhblsavtaeeswdmchsowdbzyqkxrqlwegyeshwakghhlbzxdidceqxkhylxazhhtddnroancedmwilyqcagteplcedvirgtckhmzgydpxuridqlnjnozyjbsirusvtqglmmuropqqheantmxwnqzupvyelqqqyratqxpxisbnmkmbrzydnhilltafwupoooxgzxgcwvgdnfhaqeyfdzlnyfidnbkmlobeflamqfrjxxsgbnpzwpyxuvyecaaetubtahpuhlleshxdvklgqfenxdlbjodlxfvqcqguqwvaugrsrjogerrqsdubyfstnyxjpsocaqpaclncbegwhkwzhryxoqkfhjorgxbitivusrsnkrweljvdqgrhijeoehrrzctfxnagjatlnmagasbqsnquioczlibkeexuvgetgeitgrbzkhykicdlfiwoxmpzqdecznhusfmsbbysdwafxesdzxdkqekbyjmpdtqvgheimpjibfhnidypkqofqqcbozqcxglpcskbyranlbklqadbzrrmxndsckjzogsjebtzbtaqobwomxfjxnazigaconznwmkacfmxgivrgpyojdktjobharbhfncxegnftqbwupayrooqqjhupoozcctodkyquxczoyryhylguavzbeglaqdzbpfunwanjiiigpogmlcqhhsuhavf"
        )
    }
}
