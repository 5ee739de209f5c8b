/*
 * Builds lookup tables at class load that are indexed by position in Support and in SupportStep
 * and hold case numbers from 1 upward. Each store sits in its own try, so a NoSuchFieldError skips
 * only that entry, and any position never written stays 0.
 */
package app.onboarding;

public abstract class SwitchMaps {
    public static final int[] WhenMappings0;

    static  {
        // The array length follows the enum's value count. Indexes 0 to 3 below therefore need
        // Support to have at least four values; an ArrayIndexOutOfBoundsException is not caught
        // here.
        int[] arr = new int[Support.values().length];
        try {
            arr[0] = 1;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            Support support = Support.AddDefault;
            arr[1] = 2;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            Support support = Support.AddDefault;
            arr[2] = 3;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            Support support = Support.AddDefault;
            arr[3] = 4;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        // Positions 6, 2, 3, 4, 0 and 1 receive 1 through 6 in that order. For example, stepArr[0]
        // ends as 5 and stepArr[6] as 1, so SupportStep needs at least seven values.
        int[] stepArr = new int[SupportStep.values().length];
        try {
            stepArr[6] = 1;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            SupportStep step = SupportStep.AddDefault;
            stepArr[2] = 2;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            SupportStep step = SupportStep.AddDefault;
            stepArr[3] = 3;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            SupportStep step = SupportStep.AddDefault;
            stepArr[4] = 4;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            SupportStep step = SupportStep.AddDefault;
            stepArr[0] = 5;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        try {
            SupportStep step = SupportStep.AddDefault;
            stepArr[1] = 6;
        }
        catch(NoSuchFieldError unused_ex) {
        }

        // Only the second mapping is published.
        WhenMappings0 = stepArr;
    }
}
