/*
 * Holds many unrelated one-argument bodies in one function type, and the index given at
 * construction picks which body invoke runs. Each branch casts its argument to the type it
 * expects, so an argument of another type throws ClassCastException. Some branches return a key or
 * field of a row or DTO. Others set up a JsonBuilder or draw on their receiver and return Unit.
 * Branch 19 builds IndexedFunction(20) and IndexedFunction(21) as its own arguments, and any other
 * index falls through to integer division by three.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.coroutines.context

import kotlinx.serialization.json.JsonBuilder
import ru.valrarel.app.core.network.api.CompanyInviteItemDto
import ru.valrarel.app.core.network.api.EventCardDto
import ru.valrarel.app.core.network.model.CityDto
import app.profile.ChatMessageRow
import app.invites.InviteCandidate
import app.theme.ColorTokens
import app.ui.packFloats
import app.feed.FeedItem as ShareItem
import androidx.compose.material3.ExperimentalMaterial3Api
import app.feed.gradientBrush
import app.nearby.EncounterRow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import I1.y
import V0.a
import V0.c
import V0.d
import V0.h
import X0.M
import X0.Q
import X0.S
import X0.b
import X0.i
import h0.a
import h0.d
import n1.c

// One class for many small lambdas; the index picks the body.
class IndexedFunction(val index:Int) : (Any?) -> Any? {
  override fun invoke(value:Any?):Any? {
    when (index) {
      // Index 0 is the tryCast of Dispatcher.Key: the element comes back only if it is the
      // imported Dispatcher type, otherwise null, so a non-matching element reads as absent.
      0 -> {
        value as CoroutineContext.Element?
        return if (value is Dispatcher) value else null
      }
      1 -> {
        // Index 1 tolerates unknown keys and lenient input, writes default values, and leaves null
        // properties out of the output; index 2 keeps only the first two settings.
        value as JsonBuilder
        value.ignoreUnknownKeys = true
        value.isLenient = true
        value.encodeDefaults = true
        value.explicitNulls = false
        return Unit
      }
      2 -> {
        value as JsonBuilder
        value.ignoreUnknownKeys = true
        value.isLenient = true
        return Unit
      }
      3 -> {
        value as ChatMessageRow
        // A null createdAt becomes an empty string, so this key is never null.
        return value.createdAt ?: ""
      }
      4 -> {
        value as ChatMessageRow
        return value.batchId
      }
      5 -> {
        value as ChatMessageRow
        return value.number
      }
      6 -> {
        value as z0.Y0_2
        // True for every value except PartiallyExpanded.
        return value != z0.Y0_2.PartiallyExpanded
      }
      7 -> {
        value as InviteCandidate
        return value.userId
      }
      8 -> {
        value as EventCardDto
        return value.eventId
      }
      9 -> {
        value as CompanyInviteItemDto
        // Items without an inviteId fall back to a hash-based text; the r- prefix here and s- in
        // index 10 keep the two fallbacks apart even for the same item.
        return value.inviteId ?: ("r-" + value.hashCode())
      }
      10 -> {
        value as CompanyInviteItemDto
        return value.inviteId ?: ("s-" + value.hashCode())
      }
      11 -> {
        value as X0.e_2
        val base = ColorTokens.onyx
        // Four stops from offset 0 to 1 pair ColorTokens.onyx with a factor that falls 0.5, 0.25,
        // 0.06, 0; index 12 uses the same layout with the factor rising 0, 0.25, 0.5, 0.9.
        X0.e_2.i(
          value,
          O4.n_2.w(
            arrayOf(
              Pair(0.0f, V0.x_2(V0.x_2.c(base, 0.5f))),
              Pair(0.4f, V0.x_2(V0.x_2.c(base, 0.25f))),
              Pair(0.8f, V0.x_2(V0.x_2.c(base, 0.06f))),
              Pair(1.0f, V0.x_2(V0.x_2.c(base, 0.0f)))
            )
          ),
          0L,
          0L,
          0.0f,
          null,
          24,
          62
        )
        return Unit
      }
      12 -> {
        value as X0.e_2
        val base = ColorTokens.onyx
        X0.e_2.i(
          value,
          O4.n_2.w(
            arrayOf(
              Pair(0.0f, V0.x_2(V0.x_2.c(base, 0.0f))),
              Pair(0.25f, V0.x_2(V0.x_2.c(base, 0.25f))),
              Pair(0.5f, V0.x_2(V0.x_2.c(base, 0.5f))),
              Pair(1.0f, V0.x_2(V0.x_2.c(base, 0.9f)))
            )
          ),
          0L,
          0L,
          0.0f,
          null,
          24,
          62
        )
        return Unit
      }
      13 -> {
        value as X0.c_2
        (value as n1.G_2).c()
        X0.e_2.M(
          value,
          V0.x_2.c(V0.S_2.d(4280624421L), 0.55f),
          0L,
          0L,
          0.0f,
          null,
          0,
          126
        )
        X0.e_2.M(value, V0.S_2.d(4288453788L), 0L, 0L, 0.0f, null, 15, 62)
        return Unit
      }
      14 -> {
        value as V0.V
        value.h(15.0f)
        return Unit
      }
      15 -> {
        value as ShareItem
        return value.key
      }
      16 -> {
        value as X0.c_2
        (value as n1.G_2).c()
        X0.e_2.i(value, gradientBrush(), 0L, 0L, 0.0f, null, 0, 126)
        return Unit
      }
      17 -> {
        value as X0.c_2
        (value as n1.G_2).c()
        X0.e_2.i(value, gradientBrush(), 0L, 0L, 0.0f, null, 0, 126)
        return Unit
      }
      18 -> {
        value as u1.t_2
        u1.r_2.d("Фильтры поиска", value)
        return Unit
      }
      19 -> {
        value as h0.p_2
        val easing = i0.B_2.a
        // Enter parts share one easing and 280, exit parts use 200 with no easing, and the second
        // enter and exit parts get IndexedFunction(20) and (21), so 120 maps to 20 on enter and
        // -15 on exit.
        val enterFade = h0.E_2.a(i0.f_2.o(280, 0, easing, 2), 2)
        val enter = enterFade.a(h0.E_2.c(i0.f_2.o(280, 0, easing, 2), IndexedFunction(20)))
        val exitFade = h0.E_2.b(i0.f_2.o(200, 0, null, 6), 2)
        val exit = exitFade.a(h0.E_2.d(i0.f_2.o(200, 0, null, 6), IndexedFunction(21)))
        val transform =
          h0.y(enter, exit)
        transform.d =
          h0.Q_2(false, IndexedLambda(7))
        return transform
      }
      20 -> {
        value as Int
        // Integer division truncates: 100 gives 16.
        return value / 6
      }
      21 -> {
        value as Int
        // Negation comes first and Kotlin truncates toward zero, so 100 gives -12.
        return -value / 8
      }
      22 -> {
        value as X0.e_2
        val color = ColorTokens.neutral100
        android.support.v4.media.session.b_2.Z(value, 360.5f, 92.5f, 60.5f, color)
        android.support.v4.media.session.b_2.Z(value, 251.5f, 128.5f, 49.5f, color)
        android.support.v4.media.session.b_2.Z(value, 4.5f, 239.5f, 104.5f, color)
        return Unit
      }
      23 -> {
        value as EncounterRow
        val encounterId =
          value.dto.encounterId
        val otherUserId = value.dto.otherUserId
        val lastSeenAt = value.dto.lastSeenAt
        // Without an encounterId the key joins otherUserId and lastSeenAt with a dash; a null part
        // prints as the text null, so 7 and null give 7-null.
        return encounterId ?: "$otherUserId-$lastSeenAt"
      }
      24 -> {
        value as X0.e_2
        // The path runs from the origin along y = 0 to U0.e_2.d of value.b(), then to half that x
        // at U0.e_2.b of value.b(), and closes, making a triangle filled with ColorTokens.shadow.
        val path = V0.S_2.h()
        path.a.moveTo(0.0f, 0.0f)
        path.d(U0.e_2.d(value.b()), 0.0f)
        path.d(U0.e_2.d(value.b()) / 2.0f, U0.e_2.b(value.b()))
        path.a.close()
        X0.e_2.Q(value, path, ColorTokens.shadow, null, 0, 60)
        return Unit
      }
      25 -> {
        value as X0.e_2
        val lineHeight = value.y(1)
        // The rectangle starts lineHeight above U0.e_2.b(value.b()) and is lineHeight tall, so its
        // lower edge meets that value.
        X0.e_2.M(
          value,
          V0.x_2.c(ColorTokens.neutral300, 0.5f),
          packFloats(
            0.0f,
            U0.e_2.b(value.b()) - lineHeight
          ),
          packFloats(
            U0.e_2.d(value.b()),
            lineHeight
          ),
          0.0f,
          null,
          0,
          120
        )
        return Unit
      }
      26 -> {
        value as X0.e_2
        val outerRadius = value.y(22)
        var ringColor = ColorTokens.neutral300
        X0.e_2.S(value, ringColor, outerRadius, 0L, null, 124)
        val innerRadius = value.y(19)
        ringColor = ColorTokens.white
        // The white call comes after the neutral300 one and uses the smaller value.y(19), so it
        // lies over it and only the band between the two radii keeps the first colour.
        X0.e_2.S(value, ringColor, innerRadius, 0L, null, 124)
        return Unit
      }
      27 -> {
        value as Long
        return value.toLong()
      }
      28 -> {
        value as CityDto
        return value.id
      }
    }
    // Any index without a branch lands here; as binds tighter than /, so 90 gives 30 and a non-Int
    // throws ClassCastException.
    return value as Int / 3
  }
}
