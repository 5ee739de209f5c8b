/*
 * Holds static int arrays of attribute resource ids, one array per kind of widget. All of them are
 * filled once in the static initializer when the class is first loaded. Every array is in
 * ascending order, and the same ids often appear in several arrays. The class is abstract and has
 * no instance members, so it is never instantiated and its fields are read statically.
 */
package app.styles;

public abstract class StyleableIds {
    /**
     * Each field is final and is assigned exactly once in the static block below.
     */
    public static final int[] badgeAttrs;
    public static final int[] buttonAttrs;
    public static final int[] cardAttrs;
    public static final int[] chipAttrs;
    public static final int[] composeAttrs;
    public static final int[] dialogAttrs;
    public static final int[] dividerAttrs;
    public static final int[] fabAttrs;
    public static final int[] fragmentAttrs;
    public static final int[] imageAttrs;
    public static final int[] inputAttrs;
    public static final int[] listAttrs;
    public static final int[] menuAttrs;
    public static final int[] navAttrs;
    public static final int[] progressAttrs;
    public static final int[] sliderAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchAttrs;
    public static final int[] tabAttrs;
    public static final int[] textAttrs;
    public static final int[] toolbarAttrs;

    static {
        // A 29-slot array is filled by index and then published as chipAttrs, so its length and
        // positions are fixed here.
        int[] iArr = new int[29];
        iArr[0] = 2130968634;
        iArr[1] = 2130968635;
        iArr[2] = 2130968636;
        iArr[3] = 2130968682;
        iArr[4] = 2130968683;
        iArr[5] = 2130968684;
        iArr[6] = 2130968685;
        iArr[7] = 2130968686;
        iArr[8] = 2130968687;
        iArr[9] = 2130968691;
        iArr[10] = 2130968700;
        iArr[11] = 2130968701;
        iArr[12] = 2130968720;
        iArr[13] = 2130968750;
        iArr[14] = 2130968751;
        iArr[15] = 2130968754;
        iArr[16] = 2130968755;
        iArr[17] = 2130968756;
        iArr[18] = 2130968765;
        iArr[19] = 2130968768;
        iArr[20] = 2130968791;
        iArr[21] = 2130968801;
        iArr[22] = 2130968825;
        iArr[23] = 2130968829;
        iArr[24] = 2130968830;
        iArr[25] = 2130968890;
        iArr[26] = 2130968893;
        iArr[27] = 2130968927;
        iArr[28] = 2130968936;
        chipAttrs = iArr;
        // fabAttrs, fragmentAttrs and dividerAttrs each hold a single id, so 0 is the only valid
        // index into them.
        fabAttrs = new int[]{16842931};
        fragmentAttrs = new int[]{16843071};
        // Every id here except 2130968665 also appears in chipAttrs, so the two arrays overlap in
        // five of their six entries.
        buttonAttrs = new int[]{2130968634, 2130968635, 2130968665, 2130968750, 2130968893, 2130968936};
        cardAttrs = new int[]{16843033, 2130968884, 2130968925, 2130968926};
        // composeAttrs and inputAttrs both begin with 16842804.
        composeAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // A 22-slot array is filled by index and becomes inputAttrs; its last four ids,
        // 2130968733, 2130968743, 2130968904 and 2130968915, reappear at the end of imageAttrs.
        int[] iArr2 = new int[22];
        iArr2[0] = 16842804;
        iArr2[1] = 2130968628;
        iArr2[2] = 2130968629;
        iArr2[3] = 2130968630;
        iArr2[4] = 2130968631;
        iArr2[5] = 2130968632;
        iArr2[6] = 2130968705;
        iArr2[7] = 2130968706;
        iArr2[8] = 2130968707;
        iArr2[9] = 2130968708;
        iArr2[10] = 2130968710;
        iArr2[11] = 2130968711;
        iArr2[12] = 2130968712;
        iArr2[13] = 2130968713;
        iArr2[14] = 2130968721;
        iArr2[15] = 2130968731;
        iArr2[16] = 2130968733;
        iArr2[17] = 2130968743;
        iArr2[18] = 2130968771;
        iArr2[19] = 2130968775;
        iArr2[20] = 2130968904;
        iArr2[21] = 2130968915;
        inputAttrs = iArr2;
        // The longest array: two smaller ids come first, followed by a long ascending run, so the
        // whole array stays in ascending order.
        listAttrs = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968627, 2130968642, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968654, 2130968655, 2130968661, 2130968662, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968688, 2130968697, 2130968698, 2130968699, 2130968702, 2130968704, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968754, 2130968762, 2130968776, 2130968777, 2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968811, 2130968812, 2130968813, 2130968824, 2130968826, 2130968834, 2130968835, 2130968836, 2130968837, 2130968857, 2130968858, 2130968859, 2130968860, 2130968881, 2130968882, 2130968901, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968937, 2130968938, 2130968939, 2130968940, 2130968951, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963};
        dividerAttrs = new int[]{2130968619};
        // The first id is also the first entry of dialogAttrs, and 2130968701 also appears in
        // chipAttrs.
        menuAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968701, 2130968703, 2130968794, 2130968863};
        tabAttrs = new int[]{16843436, 16843437};
        // Five of these six ids also appear in switchAttrs; 16843232 is the only one that does
        // not.
        progressAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        switchAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968611, 2130968621, 2130968681, 2130968757, 2130968758, 2130968805, 2130968862, 2130968941};
        // The leading 16842926 is also the second entry of listAttrs.
        sliderAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968827, 2130968888};
        toolbarAttrs = new int[]{16843126, 16843465, 2130968806};
        badgeAttrs = new int[]{2130968807, 2130968810};
        textAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130968664, 2130968680, 2130968694, 2130968748, 2130968759, 2130968773, 2130968831, 2130968832, 2130968855, 2130968856, 2130968889, 2130968896, 2130968952};
        // The ids listed first are all smaller than the four shared with inputAttrs, which keeps
        // this array ascending.
        imageAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968733, 2130968743, 2130968904, 2130968915};
        // Shares the run from 2130968682 to 2130968687, along with 2130968791, 2130968825,
        // 2130968890 and 2130968927, with chipAttrs.
        dialogAttrs = new int[]{16842927, 16843072, 2130968650, 2130968666, 2130968667, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968791, 2130968792, 2130968793, 2130968795, 2130968799, 2130968800, 2130968825, 2130968890, 2130968891, 2130968892, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935};
        spinnerAttrs = new int[]{16842964, 2130968637, 2130968638};
        // The last assignment in the block; because class initialization finishes before any
        // static field is read from outside, no reader sees one of these fields unset.
        navAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
