package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.LikesApi
import app.api.MatchingApi
import app.delegate.ActionIconLabel
import app.delegate.AssetIcon
import app.delegate.RemoteImage
import app.feed.PlActivity
import app.model.Photo
import app.navigation.TopBar
import app.profile.UserDetailsSheet
import app.profile.hasMoreDetails
import app.text.AutoSizeText
import app.theme.AppColors
import app.theme.AppTypography
import kotlinx.coroutines.launch
import ru.valrarel.app.R
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto

@Composable
fun LikeIndicator(activity: PlActivity) {
    val offset = 16.dp
    Row(
        modifier = Modifier.height(offset).padding(start = activity.startPadding),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(if (activity.online) R.drawable.ic_stat_pl else R.drawable.ic_stat_pl_offline),
            contentDescription = null,
            modifier = Modifier.size(offset)
        )
        AutoSizeText(
            activity.text,
            AppTypography.label.copy(
                fontWeight = FontWeight(if (activity.online) 500 else 540),
                lineHeight = 16.sp,
                letterSpacing = 0.sp
            ),
            AppColors.surface,
            offset,
            softWrap = false
        )
    }
}

@Composable
fun LikeDetailsScreen(
    matchingApi: MatchingApi,
    likesApi: LikesApi,
    selected: LikeDetailsDto? = null,
    selectedSuper: SuperLikeDetailsDto? = null,
    fromTab: String?,
    onBack: () -> Unit,
    onChanged: () -> Unit,
    onOpenChat: (UserMatchInfoDto, () -> Unit) -> Unit,
    onOpenPremium: () -> Unit
) {
    // A regular like takes precedence over a super-like when both are passed; the screen only
    // needs one of them to supply the user.
    val user = selected?.user ?: selectedSuper?.user
    // With no user or a blank id, nothing can be loaded or acted on, so only a back action is
    // offered and the rest of the screen is never built.
    if (user == null || user.id.isBlank()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .systemBarsPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Анкета недоступна", color = AppColors.onBackground, style = AppTypography.headline)
            Spacer(Modifier.height(12.dp))
            ActionIconLabel(text = "Назад", onClick = onBack)
        }
        return
    }
    val userId = user.id
    val scope = rememberCoroutineScope()
    val isProcessing = remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var matchInfo by remember { mutableStateOf<UserMatchInfoDto?>(null) }
    var userCard by remember { mutableStateOf<UserCardDto?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }
    var photoIndex by remember { mutableIntStateOf(0) }
    // Only a regular like can be hidden; a super-like is always shown in full.
    val hidden = selected?.hidden == true
    val isSuperLike = selectedSuper != null
    // A blank note counts as no note, so no empty message bubble is drawn.
    val message = selectedSuper?.message?.takeIf { it.isNotBlank() }

    // Keyed on the id and the hidden flag, so a change to either cancels the running load and
    // starts a new one. On failure the previous card stays and only the error text changes.
    LaunchedEffect(userId, hidden) {
        isLoading = true
        errorMessage = null
        try {
            userCard = matchingApi.getUserCard(userId)
            // The index is reset only after a successful load, so a new card always opens on its
            // first photo.
            photoIndex = 0
        } catch (e: Exception) {
            errorMessage = e.message
        } finally {
            isLoading = false
        }
    }

    // Without photos in the card, fall back to the single main photo
    val photos = (userCard?.photos ?: emptyList()).ifEmpty {
        // The card's main photo wins over the list entry's; with neither, the list stays empty and
        // the image below falls back to user.photoUrl.
        val url = userCard?.photoUrl ?: user.photoUrl
        if (url != null) listOf(Photo(url, userCard?.thumbnailUrl ?: user.photoUrl)) else emptyList()
    }
    // The upper bound is raised to at least 0 because coerceIn throws when max is below min. With
    // 0 photos the range is 0..0; with 2 photos a stored index of 3 becomes 1.
    val currentIndex = photoIndex.coerceIn(0, (photos.size - 1).coerceAtLeast(0))
    val photo = photos.getOrNull(currentIndex)
    // A hidden like never shows the real name or age, even once the card has loaded.
    val title = if (hidden) {
        "Кто-то, ??"
    } else {
        // The loaded card replaces the list entry's name and age. Before it arrives, a blank name
        // falls back to "Кто-то".
        val card = userCard
        if (card != null) {
            buildString {
                append(card.name)
                card.age?.let { append(", $it") }
            }
        } else {
            buildString {
                append(user.name?.takeIf { it.isNotBlank() } ?: "Кто-то")
                user.age?.let { append(", $it") }
            }
        }
    }
    val compatibility = userCard?.compatibility ?: user.compatibility
    // The details button needs a loaded card and is never offered for a hidden profile.
    val showMore = !hidden && userCard?.let { hasMoreDetails(it) } == true

    // On success the caller is told the list changed before the screen closes. On failure the
    // screen stays open with the error. isProcessing disables the action buttons while the request
    // runs.
    fun skip() {
        scope.launch {
            isProcessing.value = true
            errorMessage = null
            try {
                likesApi.skip(userId)
                onChanged()
                onBack()
            } catch (e: Exception) {
                errorMessage = e.message
            } finally {
                isProcessing.value = false
            }
        }
    }

    fun like() {
        scope.launch {
            isProcessing.value = true
            errorMessage = null
            try {
                val result = matchingApi.like(userId)
                // A non-null result means the like produced a match, so the match view replaces
                // this screen instead of closing it. A null result closes the screen like a skip.
                if (result != null) {
                    matchInfo = result
                } else {
                    onChanged()
                    onBack()
                }
            } catch (e: Exception) {
                errorMessage = e.message
            } finally {
                isProcessing.value = false
            }
        }
    }

    // Registered before the match branch returns, so system back leaves the screen in every state,
    // including while the match view is shown.
    BackHandler(onBack = onBack)

    // Copied to a local val because the delegated property cannot be smart-cast.
    val info = matchInfo
    if (info != null) {
        android.support.v4.media.session.b_2.n(
            info,
            fromTab,
            { onOpenChat(info, onChanged) },
            {
                // Closing the match view clears it, reports the change, then leaves, so this card
                // is not shown again.
                matchInfo = null
                onChanged()
                onBack()
            }
        )
        return
    }

    if (showDetails && userCard != null) {
        // The !! is needed because a delegated property cannot be smart-cast; the null check in
        // the condition covers it.
        UserDetailsSheet(userCard!!) { showDetails = false }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .systemBarsPadding()
    ) {
        TopBar(
            title = if (isSuperLike) "Записка" else "Симпатия",
            subtitle = if (!hidden) title else null,
            centerTitle = false,
            onBack = onBack
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp, bottom = 8.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(28.dp))
                    .background(AppColors.surface)
            ) {
                RemoteImage(
                    photo?.url ?: user.photoUrl,
                    Modifier.fillMaxSize().then(if (hidden) Modifier.blur(28.dp) else Modifier),
                    ContentScale.Crop,
                    photo?.thumbnailUrl,
                    !hidden
                )
                // Tap zones and the progress bar appear only for a visible profile with more than
                // one photo.
                if (!hidden && photos.size > 1) {
                    // Tap zones switching to the previous and next photo
                    Row(modifier = Modifier.fillMaxSize()) {
                        // The left half steps back and the right half steps forward. Both stop at
                        // the ends instead of wrapping.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .clickable {
                                    if (currentIndex > 0) photoIndex = currentIndex - 1
                                }
                        )
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .clickable {
                                    if (currentIndex < photos.size - 1) photoIndex = currentIndex + 1
                                }
                        )
                    }
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // One segment per photo, with the current one fully opaque.
                        photos.forEachIndexed { index, _ ->
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(3.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(
                                        if (index == currentIndex) Color.White
                                        else Color.White.copy(alpha = 0.35f)
                                    )
                            )
                        }
                    }
                }
                // The blurred photo is covered with a dimming layer and the lock text for profiles
                // hidden without Premium.
                if (hidden) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.onBackground.copy(alpha = 0.4f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            AssetIcon("lock_light.svg", null, 44.dp, AppColors.background)
                            Spacer(Modifier.height(10.dp))
                            Text(
                                "Скрыто без Premium",
                                color = AppColors.background,
                                style = AppTypography.body
                            )
                            Text(
                                "Один профиль в день виден бесплатно",
                                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp),
                                color = Color.White.copy(alpha = 0.85f),
                                style = AppTypography.caption
                            )
                        }
                    }
                }
                // The top 45% stays clear and the bottom darkens to 82% black, so the white text
                // at the bottom stays readable over any photo.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0f to Color.Transparent,
                                0.45f to Color.Transparent,
                                1f to Color.Black.copy(alpha = 0.82f)
                            )
                        )
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .padding(20.dp)
                ) {
                    if (isSuperLike) {
                        Text(
                            "Супер-лайк",
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppColors.primary)
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = AppColors.accent,
                            style = AppTypography.caption
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    Text(title, color = Color.White, style = AppTypography.headline)
                    if (!hidden) {
                        if (compatibility != null) {
                            Text(
                                "Совпадение $compatibility%",
                                color = AppColors.accent,
                                style = AppTypography.body
                            )
                        }
                        val subtitle = userCard?.subtitle
                        if (subtitle != null) {
                            Text(
                                subtitle,
                                color = Color.White.copy(alpha = 0.9f),
                                style = AppTypography.caption
                            )
                        }
                        val occupation = userCard?.additionalInfo?.occupation?.takeIf { it.isNotBlank() }
                        if (occupation != null) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                occupation,
                                color = Color.White.copy(alpha = 0.95f),
                                maxLines = 1,
                                style = AppTypography.body
                            )
                        }
                        val bio = userCard?.additionalInfo?.bio?.takeIf { it.isNotBlank() }
                        if (bio != null) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                bio,
                                color = Color.White.copy(alpha = 0.88f),
                                maxLines = 2,
                                style = AppTypography.bodySmall
                            )
                        }
                    }
                    if (message != null) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color.White.copy(alpha = 0.18f))
                                .padding(12.dp),
                            color = Color.White.copy(alpha = 0.95f),
                            style = AppTypography.message
                        )
                    }
                    // The spinner stands in for the details button only while the card is loading.
                    // A hidden profile shows neither.
                    if (showMore) {
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "Узнать больше",
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.White)
                                .clickable { showDetails = true }
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            color = AppColors.primary,
                            style = AppTypography.body
                        )
                    } else if (isLoading && !hidden) {
                        Spacer(Modifier.height(12.dp))
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
        errorMessage?.let {
            Text(
                it,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                color = AppColors.error,
                style = AppTypography.caption
            )
        }
        // A hidden profile cannot be liked: only Premium and skip are offered.
        if (hidden) {
            ActionIconLabel(
                text = "Открыть Premium",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                onClick = {
                    errorMessage = null
                    onOpenPremium()
                }
            )
            Text(
                "Пропустить",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(enabled = !isProcessing.value) { skip() }
                    .padding(bottom = 16.dp),
                color = AppColors.secondaryText,
                style = AppTypography.body
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons get !isProcessing.value, so a skip and a like cannot be sent at the
                // same time or twice.
                RoundActionButton(!isProcessing.value, AppColors.onBackground, { skip() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
                RoundActionButton(!isProcessing.value, AppColors.primary, { like() }, 72.dp) {
                    Icon(Icons.Filled.Favorite, contentDescription = null)
                }
            }
            Text(
                if (isSuperLike) "Лайкни в ответ — или пропусти записку" else "Лайкни в ответ или пропусти",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 12.dp),
                color = AppColors.secondaryText,
                style = AppTypography.caption
            )
        }
    }
}
