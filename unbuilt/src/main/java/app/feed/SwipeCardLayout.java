package app.feed;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import feedstate.FeedStateFactory;
import kotlin.jvm.functions.Function0;
import app.chat.ResetFlagLambda;
import ru.valrarel.app.core.network.model.UserCardDto;
import app.theme.ColorTokens;
import app.render.TextStyleHolder;

/**
 * Swipe card composable plus keyframe tables that turn a horizontal swipe offset into card, badge
 * and overlay geometry.
 */
public abstract class SwipeCardLayout {
    public static final float minOffset;
    public static final float maxOffset;
    public static final float resetOffset;
    public static final List rightPresets;
    public static final List leftPresets;

    static {
        minOffset = (float) 126;
        maxOffset = (float) 669;
        resetOffset = (float) 627;
        float f = 0;
        float f2 = (float) 25.36;
        float f3 = (float) 148.89;
        float f4 = (float) 339.28;
        float f5 = (float) 581.23;
        float f6 = (float) 134.62;
        float f7 = (float) -44.99;
        float f8 = (float) 137.19;
        float f9 = (float) 27.66;
        float f10 = (float) 0.9;
        float f11 = (float) 1.0;
        // Right keyframes, first argument is the offset: 0, 60.64, 102.7. The lookup in SwipeCard
        // needs absolute offsets in ascending order.
        List presets = h4.m_2.i0(new SwipeKey[]{new SwipeKey(f, f, f, f2, f3, f4, f5, f, f6, f7, f8, f9, f, f, null, null, 57344), new SwipeKey((float) 60.64, (float) 19.3, (float) 3.0, f2, f3, f4, f5, (float) 0.8, f6, f7, f8, f9, f10, f11, null, null, 49152), new SwipeKey((float) 102.7, (float) 25.93, (float) 10.42, (float) 16.88, (float) 134.35, (float) 356.25, (float) 610.29, f10, (float) -53.38, (float) -71.05, (float) 511.19, (float) 22.06, f10, f, new PlaceholderRect((float) 15.54, (float) 502.02, (float) 334.93, (float) 100.68), new PlaceholderRect((float) -12.2, (float) 462.98, (float) 400.68, (float) 164.38), 8192)});
        rightPresets = presets;
        float f12 = (float) 42.74;
        float f13 = (float) 101.72;
        float f14 = (float) 403.29;
        // Left keyframes use offsets 0, -59.36, -323.36; lookup compares absolute values, so they
        // must still grow in magnitude.
        leftPresets = h4.m_2.i0(new SwipeKey[]{new SwipeKey(f, f, f, f2, f3, f4, f5, f, f12, f13, f14, f, f, f, null, null, 57344), new SwipeKey((float) -59.36, (float) 19.3, (float) -4.75, f2, f3, f4, f5, (float) 0.85, f12, f13, f14, f, f10, f, null, null, 57344), new SwipeKey((float) -323.36, (float) 83.3, (float) -27.45, (float) 16.88, (float) 134.35, (float) 356.25, (float) 610.29, (float) 0.95, (float) -243.28, (float) -178.41, (float) 967.85, f, f10, f, null, null, 57344)});
    }

    /**
     * Called as lerp(start, end, fraction); the arguments reach q0_2.b as end, start, fraction,
     * start.
     */
    public static final float lerp(float f, float f2, float f3) {
        return androidx.fragment.app.q0_2.b(f2, f, f3, f);
    }

    /**
     * Composable for one feed card. Remembered state is keyed on the card's userId, so another
     * user resets offset, size, index and the three flags.
     */
    public static final void SwipeCard(UserCardDto userCardDto, UserCardDto userCardDto2, float f, String str, FeedLiveState feedLiveState, FeedLiveTaps feedLiveTaps, O0.o_2 modifier, float f2, I1.e_2 floatUtils, TextStyleHolder textStyleHolder, C0.m_2 composer, int i) {
        C0.q_2 composerImpl = (C0.q_2) composer;
        composerImpl.Y(1347178222);
        int dirty;
        // Each parameter k owns bits 6 << 3k of i. A zero field is checked here and set to 4 << 3k
        // if the check returns true, else 2 << 3k; str, for instance, gets 2048 or 1024.
        if ((i & 6) == 0) {
            dirty = (composerImpl.i(userCardDto) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.i(userCardDto2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.d(f) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composerImpl.g(str) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= composerImpl.g(feedLiveState) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            dirty |= composerImpl.g(feedLiveTaps) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            dirty |= composerImpl.g(modifier) ? 1048576 : 524288;
        }
        // In the skip test below, 918552576 fills the fields of f2, floatUtils and textStyleHolder
        // so they never block skipping; 306783378 then needs bit 0 clear and every field at its 2
        // << 3k value.
        I1.e_2 floatUtils2;
        TextStyleHolder textStyleHolder2;
        // Recompose unless every input is unchanged and the composer may skip.
        if (((dirty | 918552576) & 306783379) != 306783378 || !composerImpl.C()) {
            // f2 is overwritten with 0, so a new remembered offset always starts from
            // density.y(0), whatever the caller passes.
            f2 = 0;
            I1.b_2 density = (I1.b_2) composerImpl.l(o1.f0_2.f);
            w1.I_2 contentState = r5.k_2.p(composerImpl);
            String userId = userCardDto == null ? null : userCardDto.userId;
            // The remembered states below are reset whenever the card's user changes.
            composerImpl.W(1376183814);
            boolean userChanged = composerImpl.g(userId);
            Object rememberedOffset = composerImpl.L();
            C0.Z_2 empty = C0.l_2.a;
            // Rebuilt when userId changes or the slot still holds C0.l_2.a; otherwise the stored
            // value is reused. Each remembered value below follows this pattern.
            if (userChanged || rememberedOffset == empty) {
                rememberedOffset = C0.d_2.K(density.y(f2));
                composerImpl.g0(rememberedOffset);
            }
            C0.e0_2 offsetState = (C0.e0_2) rememberedOffset;
            composerImpl.q(false);
            composerImpl.W(1376187443);
            boolean userChanged2 = composerImpl.g(userId);
            Object useHintFinger = composerImpl.L();
            C0.Z_2 policy = C0.Z_2.U;
            if (userChanged2 || useHintFinger == empty) {
                useHintFinger = C0.d_2.M(new I1.e_2(0), policy);
                composerImpl.g0(useHintFinger);
            }
            C0.h0_2 sizeState = (C0.h0_2) useHintFinger;
            composerImpl.q(false);
            composerImpl.W(1376189392);
            boolean userChanged3 = composerImpl.g(userId);
            Object rememberedIndex = composerImpl.L();
            if (userChanged3 || rememberedIndex == empty) {
                rememberedIndex = C0.d_2.M(0, policy);
                composerImpl.g0(rememberedIndex);
            }
            C0.h0_2 friendStatus = (C0.h0_2) rememberedIndex;
            composerImpl.q(false);
            List photoPairs = userCardDto == null ? null : userCardDto.getPhotoPairs();
            // A missing card or list falls back to h4.t_2.P, so UserCardContent never gets null
            // photos.
            if (photoPairs == null) {
                photoPairs = h4.t_2.P;
            }
            composerImpl.W(1376192502);
            WeakHashMap registry = n0.w0_2.v;
            float insetOffset = density.k0(n0.b_2.e(composerImpl).c.e().d);
            composerImpl.q(false);
            composerImpl.W(1376198036);
            boolean userChanged4 = composerImpl.g(userId);
            Object rememberedPlain = composerImpl.L();
            if (userChanged4 || rememberedPlain == empty) {
                rememberedPlain = C0.d_2.M(Boolean.FALSE, policy);
                composerImpl.g0(rememberedPlain);
            }
            C0.h0_2 plainAlpha = (C0.h0_2) rememberedPlain;
            composerImpl.q(false);
            composerImpl.W(1376200019);
            boolean userChanged5 = composerImpl.g(userId);
            Object accessory = composerImpl.L();
            if (userChanged5 || accessory == empty) {
                accessory = C0.d_2.M(Boolean.TRUE, policy);
                composerImpl.g0(accessory);
            }
            C0.h0_2 summaryAlpha = (C0.h0_2) accessory;
            composerImpl.q(false);
            composerImpl.W(1376202035);
            boolean userChanged6 = composerImpl.g(userId);
            Object color = composerImpl.L();
            if (userChanged6 || color == empty) {
                color = C0.d_2.M(Boolean.TRUE, policy);
                composerImpl.g0(color);
            }
            C0.h0_2 gradientAlpha = (C0.h0_2) color;
            composerImpl.q(false);
            boolean booleanValue = (Boolean) plainAlpha.getValue();
            composerImpl.W(1376205282);
            boolean plainChanged = composerImpl.g(plainAlpha);
            Object canDrag = composerImpl.L();
            if (plainChanged || canDrag == empty) {
                canDrag = new ResetFlagLambda(plainAlpha, 11);
                composerImpl.g0(canDrag);
            }
            Function0 onBack = (Function0) canDrag;
            composerImpl.q(false);
            android.support.v4.media.session.b_2.c(booleanValue, onBack, composerImpl, 0, 0);
            boolean booleanValue2 = (Boolean) plainAlpha.getValue();
            // Summary always shows while plain is off; with plain on it follows summaryAlpha.
            boolean showSummary = !((Boolean) plainAlpha.getValue()) ? true : ((Boolean) summaryAlpha.getValue());
            boolean booleanValue3 = (Boolean) gradientAlpha.getValue();
            composerImpl.W(1376211178);
            boolean statesChanged = composerImpl.g(plainAlpha) | composerImpl.g(gradientAlpha) | composerImpl.g(summaryAlpha);
            Object touchAction = composerImpl.L();
            if (statesChanged || touchAction == empty) {
                touchAction = new StateToggleLambda(plainAlpha, gradientAlpha, summaryAlpha, 0);
                composerImpl.g0(touchAction);
            }
            Function0 primaryToggle = (Function0) touchAction;
            composerImpl.q(false);
            composerImpl.W(1376213770);
            boolean statesChanged2 = composerImpl.g(plainAlpha) | composerImpl.g(summaryAlpha) | composerImpl.g(gradientAlpha);
            Object secondaryAction = composerImpl.L();
            if (statesChanged2 || secondaryAction == empty) {
                // Same three states as the primary toggle, but summary and gradient swap positions
                // and variant is 1.
                secondaryAction = new StateToggleLambda(plainAlpha, summaryAlpha, gradientAlpha, 1);
                composerImpl.g0(secondaryAction);
            }
            Function0 secondaryToggle = (Function0) secondaryAction;
            composerImpl.q(false);
            composerImpl.W(1376216329);
            boolean summaryChanged = composerImpl.g(summaryAlpha);
            Object summaryAction = composerImpl.L();
            if (summaryChanged || summaryAction == empty) {
                summaryAction = new ResetFlagLambda(summaryAlpha, 12);
                composerImpl.g0(summaryAction);
            }
            Function0 summaryToggle = (Function0) summaryAction;
            composerImpl.q(false);
            composerImpl.W(1376217901);
            boolean gradientChanged = composerImpl.g(gradientAlpha);
            Object gradientAction = composerImpl.L();
            if (gradientChanged || gradientAction == empty) {
                gradientAction = new ResetFlagLambda(gradientAlpha, 13);
                composerImpl.g0(gradientAction);
            }
            Function0 gradientToggle = (Function0) gradientAction;
            composerImpl.q(false);
            VideoLiveState videoLiveState = new VideoLiveState(booleanValue2, showSummary, booleanValue3, primaryToggle, secondaryToggle, summaryToggle, gradientToggle);
            composerImpl.W(1376219904);
            // Without a card no feed state is built and UserCardContent receives null.
            FeedState feedState = userCardDto == null ? null : FeedStateFactory.rememberFeedState(userCardDto, ((Number) friendStatus.getValue()).intValue(), videoLiveState, composerImpl, 0);
            composerImpl.q(false);
            float swipeOffset = density.m0(f);
            // dragged tests raw f, while the keyframe lookup uses swipeOffset from density.m0; any
            // |f| up to 1.0 counts as not dragged.
            boolean dragged = Math.abs(f) > 1.0f;
            // Zero and positive offsets use the right table, negative ones the left.
            List list = Float.compare(swipeOffset, 0) >= 0 ? rightPresets : leftPresets;
            float abs = Math.abs(swipeOffset);
            // Finds the first key whose absolute offset is at least abs; if none is, index comes
            // from h4.m_2.h0(list).
            Iterator it = list.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                if (Math.abs(((SwipeKey) it.next()).offset) >= abs) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                index = h4.m_2.h0(list);
            }
            SwipeKey swipeKey3;
            // Only offset 0 lands on index 0, since both tables start at 0; that key is used
            // unchanged.
            if (index == 0) {
                swipeKey3 = (SwipeKey) list.get(0);
            } else {
                SwipeKey swipeKey = (SwipeKey) list.get(index - 1);
                SwipeKey swipeKey2 = (SwipeKey) list.get(index);
                // A zero or negative gap gives fraction 1 instead of dividing by zero.
                float abs2 = Math.abs(swipeKey2.offset) - Math.abs(swipeKey.offset);
                // Example: right table at swipeOffset 80 sits between keys 60.64 and 102.7, giving
                // (80 - 60.64) / 42.06 ≈ 0.46, passed through s1.e_2.g with bounds 0 and 1.
                float fraction = abs2 <= 0.0f ? 1.0f : s1.e_2.g((abs - Math.abs(swipeKey.offset)) / abs2, 0.0f, 1.0f);
                // The blended key carries the real swipeOffset; all other fields and both rects
                // interpolate between the two neighbours.
                swipeKey3 = new SwipeKey(swipeOffset, lerp(swipeKey.shiftY, swipeKey2.shiftY, fraction), lerp(swipeKey.rotation, swipeKey2.rotation, fraction), lerp(swipeKey.cardX, swipeKey2.cardX, fraction), lerp(swipeKey.cardY, swipeKey2.cardY, fraction), lerp(swipeKey.cardWidth, swipeKey2.cardWidth, fraction), lerp(swipeKey.cardHeight, swipeKey2.cardHeight, fraction), lerp(swipeKey.overlayAlpha, swipeKey2.overlayAlpha, fraction), lerp(swipeKey.badgeX, swipeKey2.badgeX, fraction), lerp(swipeKey.badgeY, swipeKey2.badgeY, fraction), lerp(swipeKey.badgeSize, swipeKey2.badgeSize, fraction), lerp(swipeKey.badgeRotation, swipeKey2.badgeRotation, fraction), lerp(swipeKey.badgeAlpha, swipeKey2.badgeAlpha, fraction), lerp(swipeKey.hintAlpha, swipeKey2.hintAlpha, fraction), new PlaceholderRect(lerp(swipeKey.labelRect.left, swipeKey2.labelRect.left, fraction), lerp(swipeKey.labelRect.top, swipeKey2.labelRect.top, fraction), lerp(swipeKey.labelRect.width, swipeKey2.labelRect.width, fraction), lerp(swipeKey.labelRect.height, swipeKey2.labelRect.height, fraction)), new PlaceholderRect(lerp(swipeKey.shadowRect.left, swipeKey2.shadowRect.left, fraction), lerp(swipeKey.shadowRect.top, swipeKey2.shadowRect.top, fraction), lerp(swipeKey.shadowRect.width, swipeKey2.shadowRect.width, fraction), lerp(swipeKey.shadowRect.height, swipeKey2.shadowRect.height, fraction)));
            }
            n0.c_2.a(androidx.compose.foundation.a_2.b(modifier.then(androidx.compose.foundation.layout.c_2.c), ColorTokens.white, V0.S_2.a_3), null, false, K0.c_2.b(-2024378172, new UserCardContent(density, offsetState, feedLiveState, feedLiveTaps, feedState, str, dragged, swipeOffset, swipeKey3, userCardDto2, null, sizeState, contentState, insetOffset, photoPairs, friendStatus), composerImpl), composerImpl, 3072, 6);
            // After a full run the re-invocation gets null for these and 0 for f2; a skipped run
            // forwards what it received.
            floatUtils2 = null;
            textStyleHolder2 = null;
        } else {
            composerImpl.Q();
            floatUtils2 = floatUtils;
            textStyleHolder2 = textStyleHolder;
        }
        C0.y0_2 scope = composerImpl.u();
        if (scope != null) {
            // The stored lambda re-invokes SwipeCard with the card arguments and the original flag
            // word i.
            scope.d = new ComposableProfileLambda(userCardDto, userCardDto2, f, str, feedLiveState, feedLiveTaps, modifier, f2, floatUtils2, textStyleHolder2, i);
        }
    }
}
