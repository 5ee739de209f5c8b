/*
 * Renders one user's profile as a scrollable sheet by emitting layout nodes straight into the
 * composer, section by section, each time the object is invoked. Every value shown comes from the
 * constructor fields and userCard. The only value kept between passes is the LayerTransform block
 * built from sheetHeight, which goes into the composer and is read back from it. Every row and
 * column is emitted by the same fixed run of calls. Each optional block sits between a W call
 * carrying its own constant and a q(false) call, and that pair moves with the block. The last node
 * is a full-width close row whose clicks go to onClose.
 */
package app.animation

import app.events.screen.AboutText
import app.events.screen.AgeLocationLine
import app.events.screen.ChipGroup
import app.events.screen.FlagList
import app.events.screen.InfoBadge
import app.events.screen.PromptCard
import app.events.screen.SectionHeader
import app.events.screen.SubsectionTitle
import app.events.screen.TagLine
import app.input.rememberScrollState
import app.input.scrollableModifier
import app.onboarding2.withBackground
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.withBorder
import n0.n0_2
import n0.p0_2
import ru.valrarel.app.core.network.model.MatchingPromptDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserCardTrustDto
import V0.S_2
import z0.i1_2

/**
 * Builds the profile sheet from the card and the tag lists passed in. Each section is skipped
 * along with its leading spacer when its list is empty or its text is null. Sections always appear
 * in this order: header, badges, interests, prompts, about, lifestyle, flags, close.
 */
class UserCardSheet(
    val sheetTopPadding: Float,
    val sheetHeight: Float,
    val interests: ArrayList<String>,
    val prompts: ArrayList<MatchingPromptDto>,
    val about: String?,
    val lifestyleTags: ArrayList<String>,
    val valueTags: ArrayList<String>,
    val communityTags: ArrayList<String>,
    val greenFlags: ArrayList<String>,
    val redFlags: ArrayList<String>,
    val onClose: Function0<Unit>,
    val userCard: UserCardDto,
    val statusText: String?,
    val ageValue: Int?,
    val trustInfo: UserCardTrustDto?
) : Function3<n0.z_2, C0.m_2, Int, Unit> {
    /**
     * Runs the whole sheet in one top-to-bottom pass and reads the current fields each time, so a
     * new UserCardSheet with changed lists is shown on the next pass that is not skipped. Spacing
     * between sections comes only from the explicit spacer calls, so each gap can be changed on
     * its own.
     */
    override fun invoke(scope: n0.z_2, composer: C0.m_2, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
            (composer as C0.q_2).Q()
        } else {
            // Every modifier chain below starts from this same base value: the sheet body, the
            // spacers, the avatar and the close row each build from it rather than from one
            // another.
            val modifierCompanion = O0.l_2.a
            // sheetTopPadding is used only in this chain. sheetBody is then wrapped in turn by the
            // layer transform, the scroll modifier and the two padding calls that follow, so those
            // add to it rather than replace it.
            val sheetBody = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                0.0f,
                sheetTopPadding,
                1
            )
            // The composer must be a C0.q_2. Any other C0.m_2 fails this cast with
            // ClassCastException.
            val composerImpl = composer as C0.q_2
            // This W call and the q(false) after the cast bracket only the remembered layer block,
            // and they stay adjacent to it.
            composerImpl.W(-341465368)
            val layerOffset = sheetHeight
            // A new LayerTransform is built when layerChanged is true or when the value from L()
            // is C0.l_2.a. Otherwise the value read from L() is used as is, so with a fixed
            // sheetHeight the same block serves every pass.
            val layerChanged = composerImpl.d(layerOffset)
            var layerBlock = composerImpl.L()
            // Remembered graphics layer block, recreated when the offset changes
            if (layerChanged || layerBlock === C0.l_2.a) {
                layerBlock = LayerTransform(0, layerOffset)
                composerImpl.g0(layerBlock)
            }
            // The runtime check covers only the raw Function1 type, so a stored value that is not
            // a Function1 throws ClassCastException here, while a Function1 with other parameter
            // types passes and fails only when it is called.
            @Suppress("UNCHECKED_CAST")
            val transform = layerBlock as Function1<Any?, Unit>
            composerImpl.q(false)
            // Order of wrapping: sheetBody, then the graphics layer with transform, then the
            // scroll modifier with a state created from 0, then b_2.j with 20f in its first slot,
            // then n0.c_2.i. Reordering these changes which of them the transform and the
            // scrolling act on.
            val sheetModifier = n0.c_2.i(
                androidx.compose.foundation.layout.b_2.j(
                    scrollableModifier(
                        androidx.compose.ui.graphics.a_2.a(sheetBody, transform),
                        rememberScrollState(0, composerImpl, 1)
                    ),
                    20f,
                    0.0f,
                    2
                )
            )
            // largeGap (12) is shared by the content's bottom value, the gap under the header row,
            // the lifestyle subsection gap, both flag gaps and the r0.e_2.a call of the close row.
            // Changing it moves all of them together.
            val largeGap = 12f
            // Only the last of the four float arguments is non-zero here, and it is largeGap.
            val contentModifier = androidx.compose.foundation.layout.b_2.l(
                sheetModifier,
                0.0f,
                0.0f,
                0.0f,
                largeGap,
                7
            )
            val columnArrangement = n0.k_2.c
            val startAlignment = O0.b_2.b0
            val columnPolicy = n0.w_2.a(columnArrangement, startAlignment, composerImpl, 0)
            // The key is read before the node is opened and is compared later with L() to decide
            // whether the key setter has to run.
            val columnKey = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnModifier = O0.a_2.d(composerImpl, contentModifier)
            val nodeFactory = n1.j.b
            // Emit the sheet's column layout node
            composerImpl.a0()
            // The same two-way branch appears for every node in this method, and every node uses
            // the one nodeFactory.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            // Every row and column below repeats these setters in the same order: measure policy,
            // locals, key hash, then modifier.
            val setMeasurePolicy = n1.j.f
            C0.d_2.U(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = n1.j.e
            C0.d_2.U(composerImpl, columnLocals, setLocals)
            val setKeyHash = n1.j.g
            // The key setter runs when O is true or when L() differs from the key read before the
            // node opened. With an unchanged key the call is skipped.
            if (composerImpl.O || composerImpl.L() != columnKey) {
                androidx.fragment.app.q0_2.u(columnKey, composerImpl, columnKey, setKeyHash)
            }
            val setModifier = n1.j.d
            C0.d_2.U(composerImpl, columnModifier, setModifier)
            // fillMax is used only by the header row. The title row and badge row get the bare
            // modifierCompanion.
            val fillMax = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
            val centerVertically = O0.b_2.Z
            val startArrangement = n0.k_2.a
            // The header and title rows share startArrangement, centerVertically and 48. The badge
            // row differs in its arrangement and passes 54.
            val headerRowPolicy = n0_2.b(startArrangement, centerVertically, composerImpl, 48)
            val headerRowKey = composerImpl.P
            val headerRowLocals = composerImpl.n()
            val headerRowModifier = O0.a_2.d(composerImpl, fillMax)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, headerRowPolicy, setMeasurePolicy)
            C0.d_2.U(composerImpl, headerRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != headerRowKey) {
                androidx.fragment.app.q0_2.u(headerRowKey, composerImpl, headerRowKey, setKeyHash)
            }
            C0.d_2.U(composerImpl, headerRowModifier, setModifier)
            // rowScope is used once, for the title's modifier rowScope.b(false).
            val rowScope = n0.q0_2.a
            // The photo URL goes to ImageLoader.load without a null check, so a card without a
            // photo still reaches the loader.
            val photo = userCard.firstPhotoFullUrl
            // The avatar is built with 72f. Its 2f border uses neutral200, the same borderColor
            // that the trust badge later uses at 0.55 alpha.
            val avatarRow = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 72f)
            val borderColor = ColorTokens.neutral200
            ImageLoader.load(
                photo,
                withBorder(avatarRow, 2f, borderColor, r0.e_2.a),
                null,
                composerImpl,
                0
            )
            val mediumGap = 14f
            // Spacers inside the header rows use c_2.p, while spacers between the column's
            // sections use c_2.e, so the two kinds are not interchangeable.
            n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.p(modifierCompanion, mediumGap))
            // The name, status and age/location lines are stacked in this inner column, which sits
            // beside the avatar in the header row.
            val textColumn = p0_2.a()
            val textColumnPolicy = n0.w_2.a(columnArrangement, startAlignment, composerImpl, 0)
            val textColumnKey = composerImpl.P
            val textColumnLocals = composerImpl.n()
            val textColumnModifier = O0.a_2.d(composerImpl, textColumn)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, textColumnPolicy, setMeasurePolicy)
            C0.d_2.U(composerImpl, textColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != textColumnKey) {
                androidx.fragment.app.q0_2.u(textColumnKey, composerImpl, textColumnKey, setKeyHash)
            }
            C0.d_2.U(composerImpl, textColumnModifier, setModifier)
            val titleRowPolicy = n0_2.b(startArrangement, centerVertically, composerImpl, 48)
            val titleRowKey = composerImpl.P
            val titleRowLocals = composerImpl.n()
            val titleRowModifier = O0.a_2.d(composerImpl, modifierCompanion)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, titleRowPolicy, setMeasurePolicy)
            C0.d_2.U(composerImpl, titleRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != titleRowKey) {
                androidx.fragment.app.q0_2.u(titleRowKey, composerImpl, titleRowKey, setKeyHash)
            }
            C0.d_2.U(composerImpl, titleRowModifier, setModifier)
            // Title is "name" or "name, age"
            val builder = StringBuilder()
            builder.append(userCard.name)
            // age.toInt() drops any fraction, and a null age leaves the title as the bare name
            // with no trailing comma.
            val age = userCard.age
            if (age != null) {
                builder.append(", " + age.toInt())
            }
            val titleText = builder.toString()
            val titleStyle = Typography.displaySmall
            val titleColor = ColorTokens.black
            // The same text call is reused for the status line and the close label. The trailing
            // three integers differ per call and are passed as they stand.
            i1_2.b(
                titleText,
                rowScope.b(false),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                titleStyle,
                composerImpl,
                0,
                1575984,
                55288
            )
            composerImpl.W(1475758673)
            // A null isVerified counts as not verified, so the checkmark shows only for an
            // explicit true.
            if (userCard.isVerified == true) {
                // The 6f spacer is emitted only together with the checkmark, so an unverified
                // title has no trailing gap.
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.p(modifierCompanion, 6f))
                val verifiedTint = ColorTokens.neutral100
                loadTintedIcon(
                    "verified_checkmark.svg",
                    null,
                    18f,
                    V0.x_2(verifiedTint),
                    composerImpl,
                    390
                )
            }
            composerImpl.q(false)
            // Five nodes are opened with a0() in this method. This q(true) follows the title row,
            // and the text column, header row, badge row and outer column each get a later
            // q(true), in that order.
            composerImpl.q(true)
            composerImpl.W(-1556108595)
            val status = statusText
            // Only null is skipped here. An empty statusText still emits an empty text line with
            // the caption style.
            if (status != null) {
                val statusStyle = Typography.caption
                i1_2.b(
                    status,
                    null,
                    ColorTokens.accent,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    statusStyle,
                    composerImpl,
                    0,
                    1575984,
                    55290
                )
            }
            composerImpl.q(false)
            // location goes to AgeLocationLine unchecked, so any null handling for it belongs to
            // that function.
            val location = userCard.location
            val activity = userCard.activity
            val activityActive: Boolean
            // A missing activity or a null isActive both give false.
            if (activity != null) {
                activityActive = activity.isActive == true
            } else {
                activityActive = false
            }
            // The age passed here is the constructor's ageValue, while the title uses
            // userCard.age, so the two can differ.
            AgeLocationLine(ageValue, location, activityActive, composerImpl, 0)
            composerImpl.q(true)
            composerImpl.q(true)
            // This 12 spacer and the badge row after it are emitted even when the match, trust and
            // premium badges are all absent.
            n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, largeGap))
            val smallGap = 8f
            // The badge row spaces its children with n0.k_2.g(smallGap), so badges sit 8 apart
            // without explicit spacers between them.
            val badgeRowPolicy = n0_2.b(n0.k_2.g(smallGap), centerVertically, composerImpl, 54)
            val badgeRowKey = composerImpl.P
            val badgeRowLocals = composerImpl.n()
            val badgeRowModifier = O0.a_2.d(composerImpl, modifierCompanion)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, badgeRowPolicy, setMeasurePolicy)
            C0.d_2.U(composerImpl, badgeRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != badgeRowKey) {
                androidx.fragment.app.q0_2.u(badgeRowKey, composerImpl, badgeRowKey, setKeyHash)
            }
            C0.d_2.U(composerImpl, badgeRowModifier, setModifier)
            composerImpl.W(-1650525437)
            val matchLevel = userCard.matchLevel
            if (matchLevel != null) {
                // toInt() drops any fraction, so a level of 87.9 shows as "Совпадение 87%".
                val matchText = "Совпадение " + matchLevel.toInt() + "%"
                val matchColor = ColorTokens.neutral100
                // Text and tinted background both come from neutral100, with the background at
                // 0.14 alpha.
                InfoBadge(
                    matchText,
                    V0.x_2.c(matchColor, 0.14f),
                    matchColor,
                    composerImpl,
                    0
                )
            }
            composerImpl.q(false)
            composerImpl.W(-1650516099)
            val trust = trustInfo
            if (trust != null) {
                val overallScore = trust.overallScore
                val trustLabel = trust.trustLabel
                // With overallScore present, a label "High" and a score of 80 give "High · 80".
                // With a null score the label is shown alone.
                InfoBadge(
                    if (overallScore != null) trustLabel + " · " + overallScore else trustLabel,
                    V0.x_2.c(borderColor, 0.55f),
                    ColorTokens.accent,
                    composerImpl,
                    0
                )
            }
            composerImpl.q(false)
            composerImpl.W(-1650507179)
            // Only an explicit true shows the badge. Null counts as not premium.
            if (userCard.isPremium == true) {
                // The background is the title's black and the text is white. The trailing 6
                // differs from the 0 of the other two badges.
                InfoBadge("Premium", titleColor, ColorTokens.white, composerImpl, 6)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.W(-1161933543)
            if (!interests.isEmpty()) {
                // Interests get an 18 spacer, not the 22 used before the other section headers.
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 18f))
                // Interests are joined into one line, so ["a", "b"] becomes "a · b".
                TagLine(
                    interests.joinToString(" · "),
                    ColorTokens.neutral100,
                    composerImpl,
                    6
                )
            }
            composerImpl.q(false)
            composerImpl.W(-1161921502)
            // With two prompts the spacing runs 22, header, 10, card, 10, card, 10.
            if (!prompts.isEmpty()) {
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 22f))
                SectionHeader(
                    "Открывашки",
                    "Повод начать разговор",
                    composerImpl,
                    54,
                    0
                )
                val promptGap = 10f
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, promptGap))
                // Cards follow list order, and duplicate prompts are drawn once each.
                for (prompt in prompts) {
                    // A missing question or answer becomes an empty string. The card is still
                    // drawn rather than skipped.
                    PromptCard(
                        prompt.question ?: "",
                        prompt.answer ?: "",
                        composerImpl,
                        0
                    )
                    // Each card, including the last, is followed by a 10 gap. The about spacer
                    // depends on this.
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, promptGap))
                }
            }
            composerImpl.q(false)
            composerImpl.W(-1161902683)
            val aboutText = about
            if (aboutText != null) {
                // When prompts were shown, the prompt loop has already left a 10 gap after the
                // last card, so 10 + 8 = 18 sits above this header. Without prompts it gets the
                // full 22 like the other sections.
                n0.c_2.b(
                    composerImpl,
                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, if (prompts.isEmpty()) 22f else smallGap)
                )
                // This is the only SectionHeader call with a null subtitle, and its trailing
                // integers are 6 and 2 instead of 54 and 0.
                SectionHeader(
                    "О себе",
                    null,
                    composerImpl,
                    6,
                    2
                )
                // Only null skips the section, so an empty about string still shows the header,
                // the 10 gap and an empty AboutText.
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 10f))
                AboutText(aboutText, composerImpl, 0)
            }
            composerImpl.q(false)
            composerImpl.W(-1161892635)
            // The lifestyle header appears if any one of the three lists has items. Each
            // subsection is then shown or skipped on its own.
            if (
                !lifestyleTags.isEmpty() ||
                !valueTags.isEmpty() ||
                !communityTags.isEmpty()
            ) {
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 22f))
                SectionHeader(
                    "Образ жизни",
                    "Интересы и круги",
                    composerImpl,
                    54,
                    0
                )
                composerImpl.W(-1161884295)
                // The first subsection sits largeGap (12) below the header. The value and
                // community subsections use 14.
                if (!lifestyleTags.isEmpty()) {
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, largeGap))
                    SubsectionTitle("Увлечения", composerImpl, 6)
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, smallGap))
                    // Each subsection passes its own ChipTone, Neutral here, Warm for values and
                    // Outline for communities, and each list is handed over whole.
                    ChipGroup(
                        lifestyleTags,
                        ChipTone.Neutral,
                        composerImpl,
                        48
                    )
                }
                composerImpl.q(false)
                composerImpl.W(-1161875537)
                // This gap is 14 even when the lifestyle subsection above was skipped, so values
                // directly under the header sit 14 below it, not 12.
                if (!valueTags.isEmpty()) {
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, mediumGap))
                    SubsectionTitle("Ценности", composerImpl, 6)
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, smallGap))
                    ChipGroup(
                        valueTags,
                        ChipTone.Warm,
                        composerImpl,
                        48
                    )
                }
                composerImpl.q(false)
                // Unlike the two subsections above, this block has no W call and q(false) around
                // it. It shows whenever communityTags has items, 14 below whatever precedes it.
                if (!communityTags.isEmpty()) {
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, mediumGap))
                    SubsectionTitle("Сообщества", composerImpl, 6)
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, smallGap))
                    ChipGroup(
                        communityTags,
                        ChipTone.Outline,
                        composerImpl,
                        48
                    )
                }
            }
            composerImpl.q(false)
            composerImpl.W(-1161856090)
            if (!greenFlags.isEmpty() || !redFlags.isEmpty()) {
                n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 22f))
                SectionHeader(
                    "В отношениях",
                    "Что важно и с чем не готовы мириться",
                    composerImpl,
                    54,
                    0
                )
                // Both flag lists use the same 12 gap after the header, whichever of them is
                // present.
                composerImpl.W(-1161847974)
                // Green flags always come before red. When both are present the red list sits 12
                // below the green one.
                if (!greenFlags.isEmpty()) {
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, largeGap))
                    // The second string is passed to FlagList as it stands. Both lists pass 3126
                    // and differ only in title, that string, the list and the tone.
                    FlagList(
                        "Зелёные флаги",
                        "\ud83d\udfe2",
                        greenFlags,
                        ChipTone.Green,
                        composerImpl,
                        3126
                    )
                }
                composerImpl.q(false)
                if (!redFlags.isEmpty()) {
                    n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, largeGap))
                    FlagList(
                        "Красные флаги",
                        "\ud83d\udd34",
                        redFlags,
                        ChipTone.Red,
                        composerImpl,
                        3126
                    )
                }
            }
            composerImpl.q(false)
            // The 16 spacer and the close row are emitted unconditionally, so a card with no
            // optional sections still ends with them.
            n0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 16f))
            val closeStyle = Typography.headline
            val closeColor = ColorTokens.neutral100
            // The whole full-width row calls onClose on click, not just the label.
            val closeButtonModifier = androidx.compose.foundation.a_2.f(
                7,
                androidx.compose.foundation.a_2.b(
                    withBackground(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                        r0.e_2.a(largeGap)
                    ),
                    V0.x_2.c(closeColor, 0.1f),
                    S_2.a_3
                ),
                null,
                onClose,
                false
            )
            // The label gets mediumGap in the second slot of b_2.j, and its text and background
            // tint both come from neutral100, with the background at 0.1 alpha.
            i1_2.b(
                "Закрыть",
                androidx.compose.foundation.layout.b_2.j(
                    closeButtonModifier,
                    0.0f,
                    mediumGap,
                    1
                ),
                closeColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                H1.i_2.a(),
                0L,
                0,
                false,
                0,
                0,
                null,
                closeStyle,
                composerImpl,
                6,
                1572864,
                65016
            )
            // This final q(true) follows the outer column opened before the header row. No other
            // node is emitted after the close label.
            composerImpl.q(true)
        }
    }
}
