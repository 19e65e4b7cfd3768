/*
 * Declares one lazily built DrawableResource per vector XML file of the chat UI module, each
 * exposed as an extension property on Res.drawable, plus a function that registers all of them in
 * a caller-supplied map keyed by bare name. Each property pairs an id of the form drawable:<name>
 * with a single ResourceItem whose path is MD followed by drawable/<name>.xml. The property name,
 * id suffix, file name and map key must therefore all agree. No property builds anything until it
 * is first read, and later reads return that same instance. _collectCommonMainDrawable0Resources
 * reads every property, so one call builds all 55 resources at once.
 */
package nl.bratero.mobile.components.chat.ui

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix shared by every ResourceItem below; being private, it is visible only in this file.
 * It ends with a slash, so each template appends drawable/<name>.xml directly. For example,
 * ic_arrow_down resolves to
 * composeResources/nl.bratero.mobile.components.chat.ui/drawable/ic_arrow_down.xml. Changing the
 * prefix moves the lookup path of every entry at once.
 */
private const val MD: String = "composeResources/nl.bratero.mobile.components.chat.ui/"

/**
 * Extension property on Res.drawable, so call sites write Res.drawable.ic_arrow_down. The lazy
 * delegate builds the DrawableResource on first read and returns that same object afterwards. The
 * default lazy mode synchronizes, so two threads reading it first still get one instance. Every
 * other property below repeats this pattern unchanged.
 */
public val Res.drawable.ic_arrow_down: DrawableResource by lazy {
  // The first argument is the resource id: the prefix drawable: plus the property name. The set
  // holds one ResourceItem with an empty qualifier set, so the same file is used whatever
  // language, theme or density the environment has, and there is no qualified variant to choose
  // instead. Offset and size are -1 in every entry of this file.
  DrawableResource(
    "drawable:ic_arrow_down",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_arrow_down.xml", -1, -1),
    )
  )
}

/**
 * ic_back_android and ic_back_ios are separate resources with separate files. Neither carries
 * qualifiers, so the library will not pick between them and the caller must choose which property
 * to read.
 */
public val Res.drawable.ic_back_android: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_back_android",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_back_android.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_back_ios: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_back_ios",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_back_ios.xml", -1, -1),
    )
  )
}

/**
 * ic_back_zk and ic_back_zk_dfr_dc below have distinct ids and files. Renaming either requires
 * matching changes to the id string, the file name and the map key, or a lookup by name stops
 * finding it.
 */
public val Res.drawable.ic_back_zk: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_back_zk",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_back_zk.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_back_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_back_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_back_zk_dfr_dc.xml", -1, -1),
    )
  )
}

/**
 * From here, groups of icons share a stem with different suffixes (_cb, _dfr, _ipo, _zk_dfr_dc).
 * Each suffix is a separate file and id, and not every stem has every suffix, as the check and
 * clock groups below show.
 */
public val Res.drawable.ic_button_copy_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_copy_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_copy_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_copy_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_copy_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_copy_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_copy_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_copy_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_copy_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_copy_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_copy_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_copy_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_delete_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_delete_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_delete_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_delete_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_delete_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_delete_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_delete_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_delete_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_delete_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_delete_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_delete_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_delete_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_icon_zk: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_icon_zk",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_icon_zk.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_secondary_icon_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_secondary_icon_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_secondary_icon_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_send_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_send_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_send_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_send_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_send_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_send_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_send_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_send_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_send_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_button_send_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_button_send_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_button_send_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chat_bot_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chat_bot_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chat_bot_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chat_bot_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chat_bot_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chat_bot_ipo.xml", -1, -1),
    )
  )
}

/**
 * ic_chat_bot_zk_dark and ic_chat_bot_zk_light are two unqualified resources rather than one
 * resource with theme qualifiers, so switching between them is left to calling code.
 */
public val Res.drawable.ic_chat_bot_zk_dark: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chat_bot_zk_dark",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chat_bot_zk_dark.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chat_bot_zk_light: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chat_bot_zk_light",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chat_bot_zk_light.xml", -1, -1),
    )
  )
}

/**
 * The double-check stem has only _cb and _zk_dfr_dc entries, while the single-check stem below
 * also has _dfr and _ipo. A lookup of ic_check_double_dfr in the collected map would therefore
 * find nothing.
 */
public val Res.drawable.ic_check_double_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_double_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_double_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_check_double_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_double_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_double_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_check_single_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_single_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_single_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_check_single_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_single_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_single_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_check_single_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_single_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_single_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_check_single_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_single_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_check_single_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chevron_down_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chevron_down_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chevron_down_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chevron_down_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chevron_down_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chevron_down_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chevron_down_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chevron_down_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chevron_down_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chevron_down_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chevron_down_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_chevron_down_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_clock_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_clock_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_clock_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_clock_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_clock_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_clock_zk_dfr_dc.xml", -1, -1),
    )
  )
}

/**
 * ic_close has no suffix and sits next to suffixed variants. It is its own resource, and lookups
 * match ids exactly, so it is not substituted when a suffixed name is missing.
 */
public val Res.drawable.ic_close: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_close",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_close.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_close_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_close_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_close_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_close_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_close_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_close_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_error_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_error_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_error_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_error_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_error_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_error_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_error_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_error_zk_dfr_dc.xml", -1, -1),
    )
  )
}

/**
 * The five rating icons differ only in the trailing digit, 1 to 5. There is no rating0 or rating6,
 * so an index outside 1..5 turned into a name has no matching resource.
 */
public val Res.drawable.ic_feedback_rating1: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_feedback_rating1",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_feedback_rating1.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_feedback_rating2: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_feedback_rating2",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_feedback_rating2.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_feedback_rating3: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_feedback_rating3",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_feedback_rating3.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_feedback_rating4: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_feedback_rating4",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_feedback_rating4.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_feedback_rating5: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_feedback_rating5",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_feedback_rating5.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_info_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_info_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_info_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_info_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_info_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_info_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_info_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_info_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_info_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_info_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_info_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_info_zk_dfr_dc.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_scroll_down_cb: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_scroll_down_cb",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_scroll_down_cb.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_scroll_down_dfr: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_scroll_down_dfr",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_scroll_down_dfr.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_scroll_down_ipo: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_scroll_down_ipo",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_scroll_down_ipo.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_scroll_down_zk_dfr_dc: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_scroll_down_zk_dfr_dc",
    setOf(
      ResourceItem(emptySet(), "${MD}drawable/ic_scroll_down_zk_dfr_dc.xml", -1, -1),
    )
  )
}

/**
 * Registers every drawable declared above in the given map under its bare name, without the
 * drawable: prefix. InternalResourceApi is an opt-in marker, so callers must opt in to use this
 * function. The map is changed in place and nothing is returned. map.put replaces any value
 * already stored under a key, so a second call or a pre-filled map still ends with one entry per
 * name, holding the last value written. Reading each property here runs its lazy initializer, so
 * after one call all 55 resources exist.
 */
@InternalResourceApi
public fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are written in alphabetical order, matching the declaration order above. For a plain
  // lookup the order does not change which value a key finds. Each key must equal its property
  // name: the key ic_arrow_down maps to the resource whose id is drawable:ic_arrow_down.
  map.put("ic_arrow_down", Res.drawable.ic_arrow_down)
  map.put("ic_back_android", Res.drawable.ic_back_android)
  map.put("ic_back_ios", Res.drawable.ic_back_ios)
  map.put("ic_back_zk", Res.drawable.ic_back_zk)
  map.put("ic_back_zk_dfr_dc", Res.drawable.ic_back_zk_dfr_dc)
  map.put("ic_button_copy_cb", Res.drawable.ic_button_copy_cb)
  map.put("ic_button_copy_dfr", Res.drawable.ic_button_copy_dfr)
  map.put("ic_button_copy_ipo", Res.drawable.ic_button_copy_ipo)
  map.put("ic_button_copy_zk_dfr_dc", Res.drawable.ic_button_copy_zk_dfr_dc)
  map.put("ic_button_delete_cb", Res.drawable.ic_button_delete_cb)
  map.put("ic_button_delete_dfr", Res.drawable.ic_button_delete_dfr)
  map.put("ic_button_delete_ipo", Res.drawable.ic_button_delete_ipo)
  map.put("ic_button_delete_zk_dfr_dc", Res.drawable.ic_button_delete_zk_dfr_dc)
  map.put("ic_button_icon_zk", Res.drawable.ic_button_icon_zk)
  map.put("ic_button_secondary_icon_ipo", Res.drawable.ic_button_secondary_icon_ipo)
  map.put("ic_button_send_cb", Res.drawable.ic_button_send_cb)
  map.put("ic_button_send_dfr", Res.drawable.ic_button_send_dfr)
  map.put("ic_button_send_ipo", Res.drawable.ic_button_send_ipo)
  map.put("ic_button_send_zk_dfr_dc", Res.drawable.ic_button_send_zk_dfr_dc)
  map.put("ic_chat_bot_cb", Res.drawable.ic_chat_bot_cb)
  map.put("ic_chat_bot_ipo", Res.drawable.ic_chat_bot_ipo)
  // Both chat-bot variants are registered under their full names, so a lookup by name must include
  // the _dark or _light suffix.
  map.put("ic_chat_bot_zk_dark", Res.drawable.ic_chat_bot_zk_dark)
  map.put("ic_chat_bot_zk_light", Res.drawable.ic_chat_bot_zk_light)
  map.put("ic_check_double_cb", Res.drawable.ic_check_double_cb)
  map.put("ic_check_double_zk_dfr_dc", Res.drawable.ic_check_double_zk_dfr_dc)
  map.put("ic_check_single_cb", Res.drawable.ic_check_single_cb)
  map.put("ic_check_single_dfr", Res.drawable.ic_check_single_dfr)
  map.put("ic_check_single_ipo", Res.drawable.ic_check_single_ipo)
  map.put("ic_check_single_zk_dfr_dc", Res.drawable.ic_check_single_zk_dfr_dc)
  map.put("ic_chevron_down_cb", Res.drawable.ic_chevron_down_cb)
  map.put("ic_chevron_down_dfr", Res.drawable.ic_chevron_down_dfr)
  map.put("ic_chevron_down_ipo", Res.drawable.ic_chevron_down_ipo)
  map.put("ic_chevron_down_zk_dfr_dc", Res.drawable.ic_chevron_down_zk_dfr_dc)
  map.put("ic_clock_cb", Res.drawable.ic_clock_cb)
  map.put("ic_clock_zk_dfr_dc", Res.drawable.ic_clock_zk_dfr_dc)
  // ic_close is registered alongside ic_close_dfr and ic_close_zk_dfr_dc. The three keys differ,
  // so none overwrites another.
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_close_dfr", Res.drawable.ic_close_dfr)
  map.put("ic_close_zk_dfr_dc", Res.drawable.ic_close_zk_dfr_dc)
  map.put("ic_error_cb", Res.drawable.ic_error_cb)
  map.put("ic_error_dfr", Res.drawable.ic_error_dfr)
  map.put("ic_error_ipo", Res.drawable.ic_error_ipo)
  map.put("ic_error_zk_dfr_dc", Res.drawable.ic_error_zk_dfr_dc)
  // The rating keys are registered one by one. A key built as ic_feedback_rating plus a number
  // finds a value only for 1 through 5; for example, 3 gives ic_feedback_rating3.
  map.put("ic_feedback_rating1", Res.drawable.ic_feedback_rating1)
  map.put("ic_feedback_rating2", Res.drawable.ic_feedback_rating2)
  map.put("ic_feedback_rating3", Res.drawable.ic_feedback_rating3)
  map.put("ic_feedback_rating4", Res.drawable.ic_feedback_rating4)
  map.put("ic_feedback_rating5", Res.drawable.ic_feedback_rating5)
  map.put("ic_info_cb", Res.drawable.ic_info_cb)
  map.put("ic_info_dfr", Res.drawable.ic_info_dfr)
  map.put("ic_info_ipo", Res.drawable.ic_info_ipo)
  map.put("ic_info_zk_dfr_dc", Res.drawable.ic_info_zk_dfr_dc)
  map.put("ic_scroll_down_cb", Res.drawable.ic_scroll_down_cb)
  map.put("ic_scroll_down_dfr", Res.drawable.ic_scroll_down_dfr)
  map.put("ic_scroll_down_ipo", Res.drawable.ic_scroll_down_ipo)
  // Last entry. A new property added above stays out of the map until a matching put line is added
  // here. A put here for a name with no property would not compile.
  map.put("ic_scroll_down_zk_dfr_dc", Res.drawable.ic_scroll_down_zk_dfr_dc)
}
