/*
 * Builds thirteen fixed profile-tab layouts once, during class initialization, and exposes each
 * one as a public static final ProfileTabState. Each braced block of the static initializer
 * constructs its own parts and passes them by position to one ProfileTabState constructor. The
 * parts are a top area, name cell, visibility switch, verification card with tags, offer card,
 * email prompt or email row, icon card, five menu rows and a bottom button, and sometimes a toast,
 * deletion sheet, countdown overlay or form. A screen that leaves a part out passes null for it.
 * Vertical positions are absolute and chained from the part above, so resizing or removing a part
 * means shifting every later y value in that block.
 */
package app.profile2;

import app.render.SheetButton;
import app.render.SystemSheet;
import app.render.TextLabel;
import app.theme.ColorTokens;
import app.theme.Typography;
import java.util.List;

// Precomputed layouts of the profile tab, one per screen variant.
public abstract class ProfileScreens {

  /**
   * Each constant is assigned exactly once, by the braced block of the static initializer that
   * builds it, in source order from step 1 to step 13. All thirteen are final, so a new constant
   * needs a block that assigns it or the class will not compile. The class is abstract and
   * declares no constructor or instance members, so these fields are its only use.
   */
  public static final ProfileTabState onboardingStep1;
  public static final ProfileTabState onboardingStep2;
  public static final ProfileTabState onboardingStep3;
  public static final ProfileTabState onboardingStep4;
  public static final ProfileTabState onboardingStep5;
  public static final ProfileTabState onboardingStep6;
  public static final ProfileTabState onboardingStep7;
  public static final ProfileTabState onboardingStep8;
  public static final ProfileTabState onboardingStep9;
  public static final ProfileTabState onboardingStep10;
  public static final ProfileTabState onboardingStep11;
  public static final ProfileTabState onboardingStep12;
  public static final ProfileTabState onboardingStep13;

  static {
    {
      // Every block passes the same numbers and the same '63%' label to ProfileTopState. Only the
      // first colour varies: ColorTokens.getAccent() here and in steps 2, 3, 6, 7, 8 and 11, and
      // ColorTokens.getBlack() in steps 4, 5, 9, 10, 12 and 13. The trailing 304.5, 155, 40, 16
      // frame is on the same row 155 as the label, which starts 8 further right at 312.5.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      // Read as left, top, width and height, the label numbers centre the name on the 390-wide
      // layout: 70 + 250 / 2 = 195. The age line spans 16 to 374 (16 + 358), leaving 16 at each
      // side, and starts at 250, 9 below the name's bottom edge (219 + 22 = 241). Steps 3 and 8
      // are the only blocks with a different name cell.
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      // The four tags form three rows: one centred tag at 520, a pair at 570 and another centred
      // tag at 620. Each tag is 42 high, so the rows are 50 apart (42 plus an 8 gap). The pair
      // spans 42 to 179 and 187 to 348, giving an 8 gap between them and centring the pair on 195
      // ((42 + 348) / 2). The array goes into the verification card below, so these y values must
      // stay inside its 366 to 694 range; the lowest tag ends at 662.
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 520, 229, 42, 2131231036, 96.5f, 529,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 531, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // Each tag's width is its text width plus 68: 16 before the icon, 32 from icon to text and
      // 20 after the text (137 = 69 + 68 here, 229 = 161 + 68 above). Changing a tag's text width
      // therefore means changing the tag width too, and for the centred tags also moving the left
      // edge.
      tags[1] = new ProfileTag(42, 570, 137, 42, 2131230997, 58, 579,
          new TextLabel("+2 лайка", 90, 581, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // The right tag of the pair starts 8 after the left one ends (42 + 137 + 8 = 187), and its
      // 161 width is 93 + 68 by the same rule.
      tags[2] = new ProfileTag(187, 570, 161, 42, 2131231021, 203, 579,
          new TextLabel("+60% охват", 235, 581, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // The last tag is re-centred for its own width: 195 − 209 / 2 = 90.5, with the icon and text
      // offsets of the first tag.
      tags[3] = new ProfileTag(90.5f, 620, 209, 42, 2131230943, 106.5f, 629,
          new TextLabel("Больше симпатий", 138.5f, 631, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // The verification card is 366 wide from 12, leaving 12 at each side of 390, and runs from
      // 366 to 694 (366 + 328). The pair 167, 390 is 24 below the card top, the same offset the
      // offer card uses for its pair (702 → 726). Both texts start at 32 with width 326 and end at
      // 358, 20 inside each card edge. The title is 88 below the card top and the caption 32 below
      // the title; the tag list comes last.
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 366, 366, 328, 2131231071, 167, 390,
          new TextLabel("Получи\u00a0галочку →", 32, 454, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 486, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      // These three g4.r_2 values, three floats each, repeat unchanged in every block that builds
      // the 300-high offer card. Steps 9 to 11 build the 284-high variant and pass h4.t_2.P
      // instead, so no such array is created there.
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      // The offer card starts 8 below the verification card's bottom (694 + 8 = 702) and is 300
      // high, ending at 1002. Its title is 96 below its top and the subtitle 72 below that. Its
      // button runs from 938 to 994, 8 above the card's bottom edge. The button (20 + 350 / 2) and
      // its label (133.5 + 123 / 2) are both centred on 195. The two large texts take a colour
      // made by V0.S_2.d from a literal rather than from ColorTokens.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 702, 366, 300, h4.m_2.i0(points), 2131231128, 167, 726,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 798, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 870, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 954, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 938, 350, 56, ColorTokens.getBlack(), 56, null);
      // The email prompt title sits 32 below the offer card's bottom (1002 + 32 = 1034), and its
      // 36-high caption sits 32 below the title; both span 16 to 374 like the age line. This
      // longer caption appears in steps 1, 6 and 7. The other blocks with a prompt use a shorter
      // text in the same 358 by 36 box.
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1034, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Так мы сможем связаться с\u00a0тобой, если возникнут проблемы с\u00a0приложением или аккаунтом", 16, 1066, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The icon card follows the caption with a 16 gap (1066 + 36 + 16 = 1118) and is 68 high. It
      // is one of two variants. This 68-high one has 16 before the colour and a last argument
      // built from I1.e_2.a(2) and I1.e_2.a(8); it is used in steps 1, 6, 7 and 9. The 56-high one
      // has 12 and null and is used in steps 2, 3, 8, 10 and 11.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1118, 366, 68, 2131230960, 32, 16, V0.x_2.a(ColorTokens.getAccent()),
          v4.a_2.p0(I1.e_2.a(2), I1.e_2.a(8)));
      // The five menu rows are 60 high and stacked with no gap. The first starts 32 below the icon
      // card (1118 + 68 + 32 = 1218), so the last ends at 1218 + 5 × 60 = 1518. In each row the
      // icon numbers are 16 across and 18 below the row top, with 24 as the eighth argument, and
      // the label starts at 56, 20 below the row top. These offsets are the same in every row of
      // every block.
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      // The label width 318 from 56 ends at 374, matching the 16 right margin of the full-width
      // texts above. Unlike the centred labels, the menu labels pass false and 130944.
      menuItems[0] = new ProfileMenuItem(12, 1218, 366, 60, 2131230967, 16, 1236, 24,
          new TextLabel("Часто спрашивают", 56, 1238, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      // Each following row starts exactly 60 lower (1278 = 1218 + 60), and its icon and label y
      // values shift by the same 60.
      menuItems[1] = new ProfileMenuItem(12, 1278, 366, 60, 2131231034, 16, 1296, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1298, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1338, 366, 60, 2131231025, 16, 1356, 24,
          new TextLabel("Правила сообщества", 56, 1358, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      // The longest label, 'Политика конфиденциальности', still uses the 318 width shared by all
      // five rows.
      menuItems[3] = new ProfileMenuItem(12, 1398, 366, 60, 2131230992, 16, 1416, 24,
          new TextLabel("Политика конфиденциальности", 56, 1418, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      // The delete row is the only one whose label and icon colour come from V0.S_2.d with a
      // literal rather than ColorTokens.getBlack(). It is also the only row given a trailing false
      // argument, and every block builds its fifth row this way.
      menuItems[4] = new ProfileMenuItem(12, 1458, 366, 60, 2131231039, 16, 1476, 24,
          new TextLabel("Удалить профиль", 56, 1478, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The bottom button starts 32 below the last menu row (1458 + 60 + 32 = 1550) and is 56
      // high. Its 51-wide label at 169.5 is centred on 195 and sits 16 below the button's top.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1550, 366, 56,
          new TextLabel("Выйти", 169.5f, 1566, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The switch box runs across from 91 to 299 (91 + 208 / 2 = 195) and down from 290 to 342,
      // 20 below the age line's bottom (250 + 20). Its 46-wide element at 249 ends at 295, 4
      // inside the right edge, and the label runs from 111 to 241, leaving 8 before that element.
      // In the blocks reading 'Видят только пары', the element moves to 95, 4 inside the left
      // edge, and the label to 149, 8 after it.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // ProfileTabState takes its arguments by position: top area, name cell, switch, verification
      // card, offer card, email prompt, icon card, menu list and bottom button. Seven optional
      // slots follow, which later blocks fill with an email row, toast, overlay colour, deletion
      // sheet, form, countdown and overlay button, in that order; then come two trailing values.
      // The value given to I1.e_2.a is the bottom button's lower edge plus 111 (1550 + 56 + 111 =
      // 1717). All thirteen blocks keep that relation, so moving the bottom button changes this
      // number by the same amount.
      onboardingStep1 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1717), 1047584);
    }
    {
      // Second layout: the top area, name cell, tags, verification card and offer card repeat step
      // 1's values exactly. The email prompt caption, icon card, menu positions and switch state
      // differ.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 520, 229, 42, 2131231036, 96.5f, 529,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 531, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 570, 137, 42, 2131230997, 58, 579,
          new TextLabel("+2 лайка", 90, 581, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 570, 161, 42, 2131231021, 203, 579,
          new TextLabel("+60% охват", 235, 581, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 620, 209, 42, 2131230943, 106.5f, 629,
          new TextLabel("Больше симпатий", 138.5f, 631, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 366, 366, 328, 2131231071, 167, 390,
          new TextLabel("Получи\u00a0галочку →", 32, 454, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 486, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 702, 366, 300, h4.m_2.i0(points), 2131231128, 167, 726,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 798, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 870, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 954, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 938, 350, 56, ColorTokens.getBlack(), 56, null);
      // Here the prompt title starts only 12 below the offer card's bottom (1002 + 12 = 1014), 20
      // higher than in step 1, and uses the shorter caption, which ends at 1046 + 36 = 1082.
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1014, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 1046, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The 56-high icon card starts 16 below the caption (1082 + 16 = 1098) and ends at 1154. Its
      // null last argument and the 12 before the colour go with this height, whereas step 1 passes
      // 16 and the I1.e_2.a pair for its 68-high card.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1098, 366, 56, 2131230960, 32, 12, V0.x_2.a(ColorTokens.getAccent()), null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      // The menu starts 32 below the icon card's bottom (1154 + 32 = 1186). That is 32 higher than
      // in step 1: the prompt moved up 20 and the icon card is 12 shorter.
      menuItems[0] = new ProfileMenuItem(12, 1186, 366, 60, 2131230967, 16, 1204, 24,
          new TextLabel("Часто спрашивают", 56, 1206, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1246, 366, 60, 2131231034, 16, 1264, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1266, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1306, 366, 60, 2131231025, 16, 1324, 24,
          new TextLabel("Правила сообщества", 56, 1326, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1366, 366, 60, 2131230992, 16, 1384, 24,
          new TextLabel("Политика конфиденциальности", 56, 1386, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1426, 366, 60, 2131231039, 16, 1444, 24,
          new TextLabel("Удалить профиль", 56, 1446, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1426 + 60 + 32 = 1518, and the I1.e_2.a value below is 1518 + 56 +
      // 111 = 1685.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1518, 366, 56,
          new TextLabel("Выйти", 169.5f, 1534, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // This switch uses the other position: element at 95 and label at 149. The label is in
      // ColorTokens.getWarning() rather than ColorTokens.getWhite(), and the resource number
      // differs. V0.x_2.a(ColorTokens.getAccent()) is the fill and ColorTokens.getAccentMuted()
      // comes last, where step 1 passes the warning fill and ColorTokens.getAccent().
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 95, 294, 46, 44, 2131230985,
          new TextLabel("Видят только пары", 149, 307, 130, 18, Typography.getCaption(), ColorTokens.getWarning(), true, 130816),
          V0.x_2.a(ColorTokens.getAccent()), ColorTokens.getAccentMuted());
      // The final integer 1047584 equals step 1's, and so does the set of null slots. Across the
      // thirteen blocks, calls that leave the same slots null pass the same final integer. Each
      // different null pattern comes with a different one, so in every case shown a block that
      // gains or loses an optional part also has a different final value.
      onboardingStep2 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1685), 1047584);
    }
    {
      // Third layout: no verification card, so the offer card and everything below it sit higher;
      // the top area matches step 1.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      // Only this block passes five extra arguments to ProfileNameCell: a resource number, 312,
      // 218, 24 and an accent colour. The name label starts at 54 instead of 70, so its 250 width
      // ends at 304, 8 before the 312 of the added element.
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 54, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816),
          2131230945, 312, 218, 24, V0.x_2.a(ColorTokens.getAccent()));
      // Same three g4.r_2 values as step 1; with no verification card they go straight into the
      // offer card.
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      // With the verification card left out (null in the ProfileTabState call below), the offer
      // card starts at 366. That is the top the verification card has elsewhere, and 336 higher
      // than in step 1 (the card's 328 plus the 8 gap). Every inner offset is kept: the pair 167,
      // 390 is 24 below the top, the title 96 below, and the button runs 602 to 658, ending 8
      // above the card bottom at 666.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 366, 366, 300, h4.m_2.i0(points), 2131231128, 167, 390,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 462, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 534, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 618, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 602, 350, 56, ColorTokens.getBlack(), 56, null);
      // The prompt title is 32 below the offer card (666 + 32 = 698), and the caption 32 below the
      // title at 730.
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 698, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 730, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The icon card is 16 below the caption (730 + 36 + 16 = 782) and 56 high, so it ends at
      // 838.
      ProfileIconCard iconCard = new ProfileIconCard(12, 782, 366, 56, 2131230960, 32, 12, V0.x_2.a(ColorTokens.getAccent()), null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      // The menu rows start 32 below the icon card (838 + 32 = 870) and end at 870 + 300 = 1170.
      menuItems[0] = new ProfileMenuItem(12, 870, 366, 60, 2131230967, 16, 888, 24,
          new TextLabel("Часто спрашивают", 56, 890, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 930, 366, 60, 2131231034, 16, 948, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 950, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 990, 366, 60, 2131231025, 16, 1008, 24,
          new TextLabel("Правила сообщества", 56, 1010, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1050, 366, 60, 2131230992, 16, 1068, 24,
          new TextLabel("Политика конфиденциальности", 56, 1070, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1110, 366, 60, 2131231039, 16, 1128, 24,
          new TextLabel("Удалить профиль", 56, 1130, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1170 + 32 = 1202; by the 111 rule, I1.e_2.a below gets 1202 + 56 +
      // 111 = 1369.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1202, 366, 56,
          new TextLabel("Выйти", 169.5f, 1218, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The switch is in the same 'Анкету видно всем' position, with the same arguments, as in
      // step 1.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // Null in the fourth slot removes the verification card, and the final integer here is
      // 1047592 rather than 1047584, matching that different null pattern.
      onboardingStep3 = new ProfileTabState(top, nameCell, switchState, null, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1369), 1047592);
    }
    {
      // Fourth layout: a saved email row replaces the email prompt and icon card, and
      // ColorTokens.getBlack() is the top area's first colour.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      // The tags, verification card and offer card in this block are all 4 higher than in step 1
      // (516 instead of 520), while the switch above keeps its 290 top.
      tags[0] = new ProfileTag(80.5f, 516, 229, 42, 2131231036, 96.5f, 525,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 527, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 566, 137, 42, 2131230997, 58, 575,
          new TextLabel("+2 лайка", 90, 577, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 566, 161, 42, 2131231021, 203, 575,
          new TextLabel("+60% охват", 235, 577, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 616, 209, 42, 2131230943, 106.5f, 625,
          new TextLabel("Больше симпатий", 138.5f, 627, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // The verification card now spans 362 to 690, and the pair 167, 386 keeps its 24 offset from
      // the card top.
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 362, 366, 328, 2131231071, 167, 386,
          new TextLabel("Получи\u00a0галочку →", 32, 450, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 482, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      // The offer card is 8 below the verification card (690 + 8 = 698) and ends at 998; its inner
      // values are step 1's shifted up by 4.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 300, h4.m_2.i0(points), 2131231128, 167, 722,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 794, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 866, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 950, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 934, 350, 56, ColorTokens.getBlack(), 56, null);
      // The menu rows start 32 below the email row's bottom (1022 + 110 + 32 = 1164), since this
      // block has no icon card between them.
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1164, 366, 60, 2131230967, 16, 1182, 24,
          new TextLabel("Часто спрашивают", 56, 1184, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1224, 366, 60, 2131231034, 16, 1242, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1244, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1284, 366, 60, 2131231025, 16, 1302, 24,
          new TextLabel("Правила сообщества", 56, 1304, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1344, 366, 60, 2131230992, 16, 1362, 24,
          new TextLabel("Политика конфиденциальности", 56, 1364, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1404, 366, 60, 2131231039, 16, 1422, 24,
          new TextLabel("Удалить профиль", 56, 1424, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1404 + 60 + 32 = 1496, and I1.e_2.a gets 1496 + 56 + 111 = 1663.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1496, 366, 56,
          new TextLabel("Выйти", 169.5f, 1512, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The email row is the full 390 wide from 0 (its last four arguments) and runs from 1022, 24
      // below the offer card, to 1132. Its heading and the icon numbers 350, 1046 share a row 24
      // below the row's top, and the saved value line sits 36 lower at 1082. Both texts start at
      // 16 and pass false, unlike the centred labels.
      ProfileEmailRow emailRow = new ProfileEmailRow(
          new TextLabel("Электронная почта", 16, 1046, 198, 24, Typography.getHeadline(), ColorTokens.getNeutral100(), false, 130432),
          2131230959, 350, 1046,
          new TextLabel("olga@mail.example", 16, 1082, 358, 18, Typography.getCaption(), ColorTokens.getNeutral100(), false, 130944),
          V0.x_2.a(ColorTokens.getAccent()), 0, 1022, 390, 110);
      // The same switch arguments as step 1.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // The email prompt and icon card slots are null and the email row fills the first optional
      // slot; the final integer for this pattern is 1046752.
      onboardingStep4 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, null, null,
          h4.m_2.i0(menuItems), exitButton, emailRow, null, null, null, null, null, null, I1.e_2.a(1663), 1046752);
    }
    {
      // Fifth layout: step 4 plus a toast, with the email row and everything below it 8 lower.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 516, 229, 42, 2131231036, 96.5f, 525,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 527, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 566, 137, 42, 2131230997, 58, 575,
          new TextLabel("+2 лайка", 90, 577, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 566, 161, 42, 2131231021, 203, 575,
          new TextLabel("+60% охват", 235, 577, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 616, 209, 42, 2131230943, 106.5f, 625,
          new TextLabel("Больше симпатий", 138.5f, 627, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 362, 366, 328, 2131231071, 167, 386,
          new TextLabel("Получи\u00a0галочку →", 32, 450, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 482, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 300, h4.m_2.i0(points), 2131231128, 167, 722,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 794, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 866, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 950, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 934, 350, 56, ColorTokens.getBlack(), 56, null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1172, 366, 60, 2131230967, 16, 1190, 24,
          new TextLabel("Часто спрашивают", 56, 1192, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1232, 366, 60, 2131231034, 16, 1250, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1252, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1292, 366, 60, 2131231025, 16, 1310, 24,
          new TextLabel("Правила сообщества", 56, 1312, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1352, 366, 60, 2131230992, 16, 1370, 24,
          new TextLabel("Политика конфиденциальности", 56, 1372, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1412, 366, 60, 2131231039, 16, 1430, 24,
          new TextLabel("Удалить профиль", 56, 1432, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1412 + 60 + 32 = 1504, giving 1504 + 56 + 111 = 1671 below.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1504, 366, 56,
          new TextLabel("Выйти", 169.5f, 1520, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The email row starts at 1030, 32 below the offer card's bottom (998 + 32) instead of the
      // 24 in step 4. Its labels move to 1054 and 1090, and the menu to 1030 + 110 + 32 = 1172.
      ProfileEmailRow emailRow = new ProfileEmailRow(
          new TextLabel("Электронная почта", 16, 1054, 198, 24, Typography.getHeadline(), ColorTokens.getNeutral100(), false, 130432),
          2131230959, 350, 1054,
          new TextLabel("olga@mail.example", 16, 1090, 358, 18, Typography.getCaption(), ColorTokens.getNeutral100(), false, 130944),
          V0.x_2.a(ColorTokens.getAccent()), 0, 1030, 390, 110);
      // The toast takes 54 and 56, a label and ColorTokens.getBlack(). The label's 350 width from
      // 20 centres it on 195, and its top 72 is 16 below 56. These numbers are literals unrelated
      // to the scrolling content, so the rest of the block can shift without touching them.
      ProfileToast toast = new ProfileToast(54, 56,
          new TextLabel("Получили твоё обращение", 20, 72, 350, 20, Typography.getBodyLarge(), ColorTokens.getWhite(), true, 130816),
          ColorTokens.getBlack());
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // The toast fills the second optional slot, and this pattern's final integer is 1044704.
      onboardingStep5 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, null, null,
          h4.m_2.i0(menuItems), exitButton, emailRow, toast, null, null, null, null, null, I1.e_2.a(1671), 1044704);
    }
    {
      // Sixth layout: step 1's parts with the prompt 4 higher and the switch built through the
      // call with one more argument.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 520, 229, 42, 2131231036, 96.5f, 529,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 531, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 570, 137, 42, 2131230997, 58, 579,
          new TextLabel("+2 лайка", 90, 581, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 570, 161, 42, 2131231021, 203, 579,
          new TextLabel("+60% охват", 235, 581, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 620, 209, 42, 2131230943, 106.5f, 629,
          new TextLabel("Больше симпатий", 138.5f, 631, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 366, 366, 328, 2131231071, 167, 390,
          new TextLabel("Получи\u00a0галочку →", 32, 454, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 486, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 702, 366, 300, h4.m_2.i0(points), 2131231128, 167, 726,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 798, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 870, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 954, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 938, 350, 56, ColorTokens.getBlack(), 56, null);
      // The prompt title is 28 below the offer card here (1002 + 28 = 1030), 4 above step 1's
      // 1034, so the icon card, menu and exit button are all 4 higher too.
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1030, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Так мы сможем связаться с\u00a0тобой, если возникнут проблемы с\u00a0приложением или аккаунтом", 16, 1062, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The 68-high icon card starts at 1062 + 36 + 16 = 1114 and ends at 1182; the menu follows
      // at 1182 + 32 = 1214.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1114, 366, 68, 2131230960, 32, 16, V0.x_2.a(ColorTokens.getAccent()),
          v4.a_2.p0(I1.e_2.a(2), I1.e_2.a(8)));
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1214, 366, 60, 2131230967, 16, 1232, 24,
          new TextLabel("Часто спрашивают", 56, 1234, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1274, 366, 60, 2131231034, 16, 1292, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1294, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1334, 366, 60, 2131231025, 16, 1352, 24,
          new TextLabel("Правила сообщества", 56, 1354, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1394, 366, 60, 2131230992, 16, 1412, 24,
          new TextLabel("Политика конфиденциальности", 56, 1414, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1454, 366, 60, 2131231039, 16, 1472, 24,
          new TextLabel("Удалить профиль", 56, 1474, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1454 + 60 + 32 = 1546.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1546, 366, 56,
          new TextLabel("Выйти", 169.5f, 1562, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // This call has one argument more than the switch in steps 1 to 5. It passes null where
      // those pass the resource number and the V0.x_2.a fill, keeps ColorTokens.getAccent(), and
      // adds V0.x_2.a(ColorTokens.getWarning()) last. Geometry and label match step 1.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, null,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          null, ColorTokens.getAccent(), V0.x_2.a(ColorTokens.getWarning()));
      // Same null pattern as step 1 and the same final 1047584; 1713 = 1546 + 56 + 111.
      onboardingStep6 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1713), 1047584);
    }
    {
      // Seventh layout: identical to step 6 except the switch, which takes the 'Видят только пары'
      // position with the same longer call.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 520, 229, 42, 2131231036, 96.5f, 529,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 531, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 570, 137, 42, 2131230997, 58, 579,
          new TextLabel("+2 лайка", 90, 581, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 570, 161, 42, 2131231021, 203, 579,
          new TextLabel("+60% охват", 235, 581, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 620, 209, 42, 2131230943, 106.5f, 629,
          new TextLabel("Больше симпатий", 138.5f, 631, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 366, 366, 328, 2131231071, 167, 390,
          new TextLabel("Получи\u00a0галочку →", 32, 454, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 486, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 702, 366, 300, h4.m_2.i0(points), 2131231128, 167, 726,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 798, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 870, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 954, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 938, 350, 56, ColorTokens.getBlack(), 56, null);
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1030, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Так мы сможем связаться с\u00a0тобой, если возникнут проблемы с\u00a0приложением или аккаунтом", 16, 1062, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      ProfileIconCard iconCard = new ProfileIconCard(12, 1114, 366, 68, 2131230960, 32, 16, V0.x_2.a(ColorTokens.getAccent()),
          v4.a_2.p0(I1.e_2.a(2), I1.e_2.a(8)));
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1214, 366, 60, 2131230967, 16, 1232, 24,
          new TextLabel("Часто спрашивают", 56, 1234, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1274, 366, 60, 2131231034, 16, 1292, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1294, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1334, 366, 60, 2131231025, 16, 1352, 24,
          new TextLabel("Правила сообщества", 56, 1354, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1394, 366, 60, 2131230992, 16, 1412, 24,
          new TextLabel("Политика конфиденциальности", 56, 1414, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1454, 366, 60, 2131231039, 16, 1472, 24,
          new TextLabel("Удалить профиль", 56, 1474, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      ProfileFormButton exitButton = new ProfileFormButton(12, 1546, 366, 56,
          new TextLabel("Выйти", 169.5f, 1562, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The element is at 95 and the label at 149 in ColorTokens.getWarning(), with
      // ColorTokens.getAccentMuted() where step 6 has ColorTokens.getAccent(). The resource and
      // fill slots stay null, and the trailing warning colour is kept.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 95, 294, 46, 44, null,
          new TextLabel("Видят только пары", 149, 307, 130, 18, Typography.getCaption(), ColorTokens.getWarning(), true, 130816),
          null, ColorTokens.getAccentMuted(), V0.x_2.a(ColorTokens.getWarning()));
      // Same values as step 6's call, including 1713, since the exit button is at the same 1546.
      onboardingStep7 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1713), 1047584);
    }
    {
      // Eighth layout: a name long enough to take two lines.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      // The name label is 44 high instead of 22 and 288 wide from 51, still centred (51 + 288 / 2
      // = 195). The age line sits at 270, 8 below the name's bottom (218 + 44), and spans the full
      // width from 0. The switch, tags, verification card and offer card below move down by 20
      // from step 1's values.
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Василиса-Ева Анна-Луиза", 51, 218, 288, 44, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("32 года", 0, 270, 390, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      // The tags are at 540, 590 and 640: step 1's rows plus 20.
      tags[0] = new ProfileTag(80.5f, 540, 229, 42, 2131231036, 96.5f, 549,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 551, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 590, 137, 42, 2131230997, 58, 599,
          new TextLabel("+2 лайка", 90, 601, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 590, 161, 42, 2131231021, 203, 599,
          new TextLabel("+60% охват", 235, 601, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 640, 209, 42, 2131230943, 106.5f, 649,
          new TextLabel("Больше симпатий", 138.5f, 651, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      // The verification card runs from 386 to 714, with its pair and inner texts also 20 lower
      // than in step 1.
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 386, 366, 328, 2131231071, 167, 410,
          new TextLabel("Получи\u00a0галочку →", 32, 474, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 506, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      // The offer card runs from 722 to 1022, 8 below the verification card, with every inner y 20
      // above step 1's value.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 722, 366, 300, h4.m_2.i0(points), 2131231128, 167, 746,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 818, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 890, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 974, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 958, 350, 56, ColorTokens.getBlack(), 56, null);
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1014, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 1046, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The icon card and everything after it reuse step 2's numbers exactly, from 1098 through
      // the menu at 1186 to the exit button at 1518.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1098, 366, 56, 2131230960, 32, 12, V0.x_2.a(ColorTokens.getAccent()), null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1186, 366, 60, 2131230967, 16, 1204, 24,
          new TextLabel("Часто спрашивают", 56, 1206, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1246, 366, 60, 2131231034, 16, 1264, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1266, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1306, 366, 60, 2131231025, 16, 1324, 24,
          new TextLabel("Правила сообщества", 56, 1326, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1366, 366, 60, 2131230992, 16, 1384, 24,
          new TextLabel("Политика конфиденциальности", 56, 1386, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1426, 366, 60, 2131231039, 16, 1444, 24,
          new TextLabel("Удалить профиль", 56, 1446, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      ProfileFormButton exitButton = new ProfileFormButton(12, 1518, 366, 56,
          new TextLabel("Выйти", 169.5f, 1534, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The 'Видят только пары' switch sits 20 lower than in step 2: box at 310, element at 314,
      // label at 327.
      ProfileSwitchState switchState = new ProfileSwitchState(91, 310, 208, 52, 95, 314, 46, 44, 2131230985,
          new TextLabel("Видят только пары", 149, 327, 130, 18, Typography.getCaption(), ColorTokens.getWarning(), true, 130816),
          V0.x_2.a(ColorTokens.getAccent()), ColorTokens.getAccentMuted());
      // Step 2's values, including 1685, since the exit button is at the same 1518.
      onboardingStep8 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, null, null, null, I1.e_2.a(1685), 1047584);
    }
    {
      // Ninth layout: no verification card, the shorter offer card, and a sheet asking why the
      // profile is being deleted.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      // The 284-high offer variant passes h4.t_2.P in place of the g4.r_2 list and 175 instead of
      // 167 before the 722. Its fill is ColorTokens.getWhite(), its title sits 80 rather than 96
      // below the card top, and its button colour comes from V0.S_2.d with 40, not 56, after it.
      // The button runs 918 to 974, 8 above the card bottom at 982 (698 + 284).
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 284, h4.t_2.P, 2131231128, 175, 722,
          V0.x_2.a(ColorTokens.getWhite()),
          new TextLabel("Любовь без\u00a0границ", 32, 778, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 850, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 934, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 918, 350, 56, V0.S_2.d(4292467161L), 40, null);
      // The prompt sits 32 below the offer card (982 + 32 = 1014).
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1014, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 1046, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The 68-high icon card is at 1082 + 16 = 1098 and ends at 1166; the menu starts at 1166 +
      // 32 = 1198.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1098, 366, 68, 2131230960, 32, 16, V0.x_2.a(ColorTokens.getAccent()),
          v4.a_2.p0(I1.e_2.a(2), I1.e_2.a(8)));
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1198, 366, 60, 2131230967, 16, 1216, 24,
          new TextLabel("Часто спрашивают", 56, 1218, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1258, 366, 60, 2131231034, 16, 1276, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1278, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1318, 366, 60, 2131231025, 16, 1336, 24,
          new TextLabel("Правила сообщества", 56, 1338, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1378, 366, 60, 2131230992, 16, 1396, 24,
          new TextLabel("Политика конфиденциальности", 56, 1398, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1438, 366, 60, 2131231039, 16, 1456, 24,
          new TextLabel("Удалить профиль", 56, 1458, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1438 + 60 + 32 = 1530, and 1530 + 56 + 111 = 1697.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1530, 366, 56,
          new TextLabel("Выйти", 169.5f, 1546, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // The four reasons are SheetButton items in display order, each built with the same true,
      // null and 12. The array goes through h4.m_2.i0 and is kept as a raw List, passed to
      // SystemSheet as its eighth argument.
      List reasons = h4.m_2.i0(new SheetButton[] {new SheetButton("Я нашел пару", true, null, 12),
          new SheetButton("Не нравится приложение", true, null, 12),
          new SheetButton("Уже неактуально", true, null, 12), new SheetButton("Другое", true, null, 12)});
      SystemSheet deleteSheet = new SystemSheet(466, 344, "Почему хочешь\u2028удалить профиль?", 48, null, null, 0.0F,
          reasons, null, 368);
      // The verification card slot is null and the deletion sheet fills the fourth optional slot;
      // the final integer for this pattern is 1039400.
      onboardingStep9 = new ProfileTabState(top, nameCell, switchState, null, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, deleteSheet, null, null, null, I1.e_2.a(1697), 1039400);
    }
    {
      // Tenth layout: pending deletion, with an overlay colour, a countdown and two cancel
      // buttons.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 516, 229, 42, 2131231036, 96.5f, 525,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 527, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 566, 137, 42, 2131230997, 58, 575,
          new TextLabel("+2 лайка", 90, 577, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 566, 161, 42, 2131231021, 203, 575,
          new TextLabel("+60% охват", 235, 577, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 616, 209, 42, 2131230943, 106.5f, 625,
          new TextLabel("Больше симпатий", 138.5f, 627, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 362, 366, 328, 2131231071, 167, 386,
          new TextLabel("Получи\u00a0галочку →", 32, 450, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 482, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      // The same shorter offer card as step 9, from 698 to 982.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 284, h4.t_2.P, 2131231128, 175, 722,
          V0.x_2.a(ColorTokens.getWhite()),
          new TextLabel("Любовь без\u00a0границ", 32, 778, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 850, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 934, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 918, 350, 56, V0.S_2.d(4292467161L), 40, null);
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1014, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 1046, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The 56-high icon card is at 1082 + 16 = 1098 and ends at 1154, so the menu starts at 1186
      // as in step 2.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1098, 366, 56, 2131230960, 32, 12, V0.x_2.a(ColorTokens.getAccent()), null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1186, 366, 60, 2131230967, 16, 1204, 24,
          new TextLabel("Часто спрашивают", 56, 1206, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1246, 366, 60, 2131231034, 16, 1264, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1266, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1306, 366, 60, 2131231025, 16, 1324, 24,
          new TextLabel("Правила сообщества", 56, 1326, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1366, 366, 60, 2131230992, 16, 1384, 24,
          new TextLabel("Политика конфиденциальности", 56, 1386, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1426, 366, 60, 2131231039, 16, 1444, 24,
          new TextLabel("Удалить профиль", 56, 1446, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The bottom button now cancels the deletion. It starts at 1591, 105 below the last menu row
      // rather than the 32 used for the exit buttons, and its label uses ColorTokens.getBlack().
      // The label stays centred: 114 + 162 / 2 = 195.
      ProfileFormButton cancelDeleteButton = new ProfileFormButton(12, 1591, 366, 56,
          new TextLabel("Отменить удаление", 114, 1607, 162, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304));
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // The overlay colour comes from a literal and reaches ProfileTabState through V0.x_2.a in
      // the third optional slot.
      long overlayColor = V0.S_2.d(4291194707L);
      // Countdown shown while the account deletion is pending.
      ProfileCountdown countdown = new ProfileCountdown(
          new TextLabel("10", 86, 382, 219, 32, Typography.numberLarge, ColorTokens.getWhite(), true, 130816),
          new TextLabel("секуд до удаления аккаунта", 86, 422, 219, 40, Typography.getBodyLarge(), ColorTokens.getWhite(), true, 130816));
      // A second cancel button with the same 366 by 56 size and label as the bottom one sits at
      // 746, with its label 16 below; it fills the last optional slot.
      ProfileFormButton overlayCancelButton = new ProfileFormButton(12, 746, 366, 56,
          new TextLabel("Отменить удаление", 114, 762, 162, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304));
      // The final integer for this pattern is 945184, and 1758 = 1591 + 56 + 111, so here the 111
      // rule is measured from the cancel button.
      onboardingStep10 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), cancelDeleteButton, null, null, V0.x_2.a(overlayColor), null, null, countdown,
          overlayCancelButton, I1.e_2.a(1758), 945184);
    }
    {
      // Eleventh layout: step 1's parts with the shorter offer card and an email entry form.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getAccent()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 520, 229, 42, 2131231036, 96.5f, 529,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 531, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 570, 137, 42, 2131230997, 58, 579,
          new TextLabel("+2 лайка", 90, 581, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 570, 161, 42, 2131231021, 203, 579,
          new TextLabel("+60% охват", 235, 581, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 620, 209, 42, 2131230943, 106.5f, 629,
          new TextLabel("Больше симпатий", 138.5f, 631, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 366, 366, 328, 2131231071, 167, 390,
          new TextLabel("Получи\u00a0галочку →", 32, 454, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 486, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      // The shorter offer variant starts at 702, 8 below the verification card, and ends at 986.
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 702, 366, 284, h4.t_2.P, 2131231128, 175, 726,
          V0.x_2.a(ColorTokens.getWhite()),
          new TextLabel("Любовь без\u00a0границ", 32, 782, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 854, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 938, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 922, 350, 56, V0.S_2.d(4292467161L), 40, null);
      // The prompt sits 32 below the offer card (986 + 32 = 1018).
      ProfileHead head = new ProfileHead(
          new TextLabel("Добавь почту", 16, 1018, 358, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Не придётся указывать имейл каждый раз, чтобы отправить жалобу", 16, 1050, 358, 36, Typography.getCaption(), ColorTokens.getNeutral100(), true, 130816));
      // The 56-high icon card is at 1050 + 36 + 16 = 1102 and ends at 1158; the menu starts at
      // 1158 + 32 = 1190.
      ProfileIconCard iconCard = new ProfileIconCard(12, 1102, 366, 56, 2131230960, 32, 12, V0.x_2.a(ColorTokens.getAccent()), null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1190, 366, 60, 2131230967, 16, 1208, 24,
          new TextLabel("Часто спрашивают", 56, 1210, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1250, 366, 60, 2131231034, 16, 1268, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1270, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1310, 366, 60, 2131231025, 16, 1328, 24,
          new TextLabel("Правила сообщества", 56, 1330, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1370, 366, 60, 2131230992, 16, 1388, 24,
          new TextLabel("Политика конфиденциальности", 56, 1390, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1430, 366, 60, 2131231039, 16, 1448, 24,
          new TextLabel("Удалить профиль", 56, 1450, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      // The exit button is at 1430 + 60 + 32 = 1522.
      ProfileFormButton exitButton = new ProfileFormButton(12, 1522, 366, 56,
          new TextLabel("Выйти", 169.5f, 1538, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // A single email text field, 366 by 56 at 12, 293, with a label string, a placeholder and
      // two nulls. The result of b_2.X is stored as a List and given to the form.
      List fields = android.support.v4.media.session.b_2.X(new ProfileTextField(12, 293, 366, 56,
          "Электронная почта", "yourem@il.com", null, null, 20, 3008));
      // The divider is 8 below the field's bottom (293 + 56 + 8 = 357).
      ProfileDivider divider = new ProfileDivider(12, 357, 366);
      // The save button is at 445, 88 below the divider, and ends at 501. It uses
      // ColorTokens.getPrimary() and a second colour from a literal, the same pair as the empty
      // feedback form in step 12.
      ProfileSubmitButton saveButton = new ProfileSubmitButton(12, 445, 366, 56, "Сохранить", ColorTokens.getPrimary(),
          V0.S_2.d(2157871221L));
      // In all three forms the first two numbers add up to 509 (269 + 240 here), and the fields
      // start 24 below the first number (293). The submit button ends at 501, 8 above that sum, so
      // a taller form lowers the first number and raises the second by the same amount.
      ProfileForm form = new ProfileForm(269, 240, fields, divider, saveButton, 96);
      // The form fills the fifth optional slot; the final integer is 1031200, and 1689 = 1522 + 56
      // + 111.
      onboardingStep11 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, head, iconCard,
          h4.m_2.i0(menuItems), exitButton, null, null, null, null, form, null, null, I1.e_2.a(1689), 1031200);
    }
    {
      // Twelfth layout: the email row of step 4 with an empty feedback form.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 516, 229, 42, 2131231036, 96.5f, 525,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 527, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 566, 137, 42, 2131230997, 58, 575,
          new TextLabel("+2 лайка", 90, 577, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 566, 161, 42, 2131231021, 203, 575,
          new TextLabel("+60% охват", 235, 577, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 616, 209, 42, 2131230943, 106.5f, 625,
          new TextLabel("Больше симпатий", 138.5f, 627, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 362, 366, 328, 2131231071, 167, 386,
          new TextLabel("Получи\u00a0галочку →", 32, 450, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 482, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 300, h4.m_2.i0(points), 2131231128, 167, 722,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 794, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 866, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 950, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 934, 350, 56, ColorTokens.getBlack(), 56, null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1156, 366, 60, 2131230967, 16, 1174, 24,
          new TextLabel("Часто спрашивают", 56, 1176, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1216, 366, 60, 2131231034, 16, 1234, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1236, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1276, 366, 60, 2131231025, 16, 1294, 24,
          new TextLabel("Правила сообщества", 56, 1296, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1336, 366, 60, 2131230992, 16, 1354, 24,
          new TextLabel("Политика конфиденциальности", 56, 1356, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1396, 366, 60, 2131231039, 16, 1414, 24,
          new TextLabel("Удалить профиль", 56, 1416, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      ProfileFormButton exitButton = new ProfileFormButton(12, 1488, 366, 56,
          new TextLabel("Выйти", 169.5f, 1504, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      // The email row starts 16 below the offer card (998 + 16 = 1014), 8 higher than in step 4,
      // and ends at 1124; the menu follows at 1124 + 32 = 1156.
      ProfileEmailRow emailRow = new ProfileEmailRow(
          new TextLabel("Электронная почта", 16, 1038, 198, 24, Typography.getHeadline(), ColorTokens.getNeutral100(), false, 130432),
          2131230959, 350, 1038,
          new TextLabel("olga@mail.example", 16, 1074, 358, 18, Typography.getCaption(), ColorTokens.getNeutral100(), false, 130944),
          V0.x_2.a(ColorTokens.getAccent()), 0, 1014, 390, 110);
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      // The message field is first and the contact email field second, and the form receives them
      // in this order.
      ProfileTextField[] fields = new ProfileTextField[2];
      // The empty message field is at 317; '0 / 1000' is passed third and 20 as the ninth
      // argument, while the email field below passes null and 0 there.
      fields[0] = new ProfileTextField(12, 317, 366, 56, "Текст обращения", "Проблема или предложение", "0 / 1000", null, 20,
          2944);
      // The email field is 8 below the message field's bottom (317 + 56 + 8 = 381), and the send
      // button starts 8 below it at 445.
      fields[1] = new ProfileTextField(12, 381, 366, 56, "Почта для связи", "yourem@il.com", null, null, 0.0F, 1984);
      // With the message empty, the send button uses ColorTokens.getPrimary() and a literal
      // colour, matching the save button in step 11.
      ProfileSubmitButton sendButton = new ProfileSubmitButton(12, 445, 366, 56, "Отправить", ColorTokens.getPrimary(),
          V0.S_2.d(2157871221L));
      // 293 + 216 = 509, and the fields start at 317, 24 below 293. The divider slot is null, so
      // nothing is placed between the fields and the button.
      ProfileForm form = new ProfileForm(293, 216, h4.m_2.i0(fields), null, sendButton, 104);
      // Same null pattern as step 13, hence the same final 1030368; 1655 = 1488 + 56 + 111.
      onboardingStep12 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, null, null,
          h4.m_2.i0(menuItems), exitButton, emailRow, null, null, null, form, null, null, I1.e_2.a(1655), 1030368);
    }
    {
      // Thirteenth layout: step 12 with the message field filled in.
      ProfileTopState top = new ProfileTopState(45.5f, 114, 131, 70, 128, 304.5f, 114,
          V0.x_2.a(ColorTokens.getBlack()), V0.x_2.a(ColorTokens.getAccent()), 31.5f, 101, 68, 66, 290.5f, 101, 68, 66,
          new TextLabel("63%", 312.5f, 155, 26, 16, Typography.getVariable(), ColorTokens.getWarning(), true, 130816),
          304.5f, 155, 40, 16);
      ProfileNameCell nameCell = new ProfileNameCell(
          new TextLabel("Ольга Смирнова", 70, 219, 250, 22, Typography.getTitleSmall(), ColorTokens.getBlack(), true, 130304),
          new TextLabel("32 года", 16, 250, 358, 20, Typography.getBodyLarge(), ColorTokens.getNeutral100(), true, 130816));
      ProfileTag[] tags = new ProfileTag[4];
      tags[0] = new ProfileTag(80.5f, 516, 229, 42, 2131231036, 96.5f, 525,
          new TextLabel("Бесплатно и\u00a0быстро", 128.5f, 527, 161, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[1] = new ProfileTag(42, 566, 137, 42, 2131230997, 58, 575,
          new TextLabel("+2 лайка", 90, 577, 69, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[2] = new ProfileTag(187, 566, 161, 42, 2131231021, 203, 575,
          new TextLabel("+60% охват", 235, 577, 93, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      tags[3] = new ProfileTag(90.5f, 616, 209, 42, 2131230943, 106.5f, 625,
          new TextLabel("Больше симпатий", 138.5f, 627, 141, 20, Typography.getBodyLarge(), ColorTokens.getWarning(), true, 130304),
          V0.x_2.a(ColorTokens.getWarning()));
      ProfileVerifyInfo verifyInfo = new ProfileVerifyInfo(12, 362, 366, 328, 2131231071, 167, 386,
          new TextLabel("Получи\u00a0галочку →", 32, 450, 326, 24, Typography.getHeadline(), ColorTokens.getBlack(), true, 130816),
          new TextLabel("Подтверди личность — сделай селфи", 32, 482, 326, 18, Typography.getCaption(), ColorTokens.getSecondary(), true, 130816),
          h4.m_2.i0(tags));
      g4.r_2[] points = new g4.r_2[3];
      points[0] = new g4.r_2(360.5F, 92.5F, 60.5F);
      points[1] = new g4.r_2(251.5F, 128.5F, 49.5F);
      points[2] = new g4.r_2(4.5F, 239.5F, 104.5F);
      ProfileOfferCell offerCell = new ProfileOfferCell(12, 698, 366, 300, h4.m_2.i0(points), 2131231128, 167, 722,
          V0.x_2.a(ColorTokens.getSurface()),
          new TextLabel("Любовь без\u00a0границ", 32, 794, 326, 64, Typography.getDisplay(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Узнай, кто поставл лайк твоей\u00a0анкете", 32, 866, 326, 48, Typography.getHeadline(), V0.S_2.d(4294967295L), true, 130816),
          new TextLabel("Выбрать тариф", 133.5f, 950, 123, 20, Typography.getEmphasis(), ColorTokens.getBlack(), true, 130304),
          20, 934, 350, 56, ColorTokens.getBlack(), 56, null);
      ProfileMenuItem[] menuItems = new ProfileMenuItem[5];
      menuItems[0] = new ProfileMenuItem(12, 1156, 366, 60, 2131230967, 16, 1174, 24,
          new TextLabel("Часто спрашивают", 56, 1176, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[1] = new ProfileMenuItem(12, 1216, 366, 60, 2131231034, 16, 1234, 24,
          new TextLabel("Связаться с\u00a0нами", 56, 1236, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[2] = new ProfileMenuItem(12, 1276, 366, 60, 2131231025, 16, 1294, 24,
          new TextLabel("Правила сообщества", 56, 1296, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[3] = new ProfileMenuItem(12, 1336, 366, 60, 2131230992, 16, 1354, 24,
          new TextLabel("Политика конфиденциальности", 56, 1356, 318, 20, Typography.getBodyLarge(), ColorTokens.getBlack(), false, 130944),
          V0.x_2.a(ColorTokens.getBlack()));
      menuItems[4] = new ProfileMenuItem(12, 1396, 366, 60, 2131231039, 16, 1414, 24,
          new TextLabel("Удалить профиль", 56, 1416, 318, 20, Typography.getBodyLarge(), V0.S_2.d(4294598461L), false, 130944),
          V0.x_2.a(V0.S_2.d(4294598461L)), false);
      ProfileFormButton exitButton = new ProfileFormButton(12, 1488, 366, 56,
          new TextLabel("Выйти", 169.5f, 1504, 51, 20, Typography.getEmphasis(), ColorTokens.getAccent(), true, 130304));
      ProfileEmailRow emailRow = new ProfileEmailRow(
          new TextLabel("Электронная почта", 16, 1038, 198, 24, Typography.getHeadline(), ColorTokens.getNeutral100(), false, 130432),
          2131230959, 350, 1038,
          new TextLabel("olga@mail.example", 16, 1074, 358, 18, Typography.getCaption(), ColorTokens.getNeutral100(), false, 130944),
          V0.x_2.a(ColorTokens.getAccent()), 0, 1014, 390, 110);
      ProfileSwitchState switchState = new ProfileSwitchState(91, 290, 208, 52, 249, 294, 46, 44, 2131231021,
          new TextLabel("Анкету видно всем", 111, 307, 130, 18, Typography.getCaption(), ColorTokens.getWhite(), true, 130816),
          V0.x_2.a(ColorTokens.getWarning()), ColorTokens.getAccent());
      ProfileTextField[] fields = new ProfileTextField[2];
      // The filled message field is 108 high instead of 56 and starts 52 higher, at 265, so it
      // still ends at 373 and the email field keeps its 381 position. The fourth string is the
      // entered text, and 140 replaces 20 in the ninth argument.
      fields[0] = new ProfileTextField(12, 265, 366, 108, "Текст обращения", "Проблема или предложение", "4 / 200",
          "чат работает ужасно медленно. Сообщения доходят с большой задержкой, а иногда и вовсе теряются. Это очень раздражает, особенно когда пытаешься вести живой диалог. А уж про отправку фото и говорить нечего - половина из них просто не загружается.",
          140, 2816);
      fields[1] = new ProfileTextField(12, 381, 366, 56, "Почта для связи", "yourem@il.com", null, null, 0.0F, 1984);
      // With the message filled, the send button uses ColorTokens.getBlack() and
      // ColorTokens.getWhite() instead of the pair used for the empty form.
      ProfileSubmitButton sendButton = new ProfileSubmitButton(12, 445, 366, 56, "Отправить", ColorTokens.getBlack(),
          ColorTokens.getWhite());
      // 241 + 268 = 509 again: the form's first number moves up by the same 52 as the message
      // field, and its second grows by 52.
      ProfileForm form = new ProfileForm(241, 268, h4.m_2.i0(fields), null, sendButton, 104);
      // Identical to step 12's call apart from the form it receives.
      onboardingStep13 = new ProfileTabState(top, nameCell, switchState, verifyInfo, offerCell, null, null,
          h4.m_2.i0(menuItems), exitButton, emailRow, null, null, null, form, null, null, I1.e_2.a(1655), 1030368);
    }
  }
}
