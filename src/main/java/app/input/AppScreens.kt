@file:JvmName("AppScreens")

package app.input

import android.graphics.Bitmap
import kotlinx.coroutines.flow.update
import app.render.ButtonState
import app.media.DeferredProvider
import app.focus.ScreenActionHandler
import app.di.AppContainer
import app.coroutines.context.MultiFunction
import app.auth.ui.ViewModelFactory
import app.auth.ui.AuthViewModel
import app.auth.ui.AuthStepScreens
import app.auth.ui.AuthStep
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.BackHandler
import android.app.Activity
import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.api.DataApi
import app.api.FeedApi
import app.api.MediaApi
import app.api.NotificationApi
import app.billing.BillingManager
import app.delegate.infoCard
import app.payment.EffectAction
import app.payment.PaywallLifecycleEffect
import app.payment.PaywallTaps
import app.payment.TariffSheetUtils
import app.payment.loadPaywallCoroutine
import app.payment.paymentLauncher
import app.profile2.ArticleItem
import app.profile2.PromptList
import app.profile2.ReferralLoadTask
import app.profile2.ReferralScreenContent
import app.profile2.loadFaqAction
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText
import ru.valrarel.app.R
import ru.valrarel.app.core.network.model.FaqItemDto
import ru.valrarel.app.core.network.model.PaymentStatusResponseDto
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto
import ru.valrarel.app.core.network.model.SubscriptionFeatureDto
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.TariffsResponseDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.animation.ComposeImageLoaders
import app.feed.GraphicsLayerAction
import app.feed.GraphicsLayerBlock
import app.feed.ProgressAnimationCoroutine

/** The main tabs, in bar order, with their icons. */
enum class MainTab(val title: String, val icon: Int, val selectedIcon: Int) {
    Likes("Симпатии", R.drawable.tab_likes, R.drawable.tab_likes_on),
    Feed("Лента", R.drawable.tab_feed, R.drawable.tab_feed_on),
    Chats("Чаты", R.drawable.tab_chats, R.drawable.tab_chats_on),
    Profile("Профиль", R.drawable.tab_profile, R.drawable.tab_profile_on),
}

/** The bottom inset the tab bar is measured for; the bar is 83 high with it. */
const val TabBarInset = 34f

@Composable
fun NoConnectionScreen(onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(ColorTokens.white).padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Нет связи с сервером", color = ColorTokens.onyx, textAlign = TextAlign.Center, style = Typography.titleMedium)
        Text(
            "Проверь интернет и попробуй ещё раз. Твоя сессия сохранена.",
            Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = ColorTokens.accent, textAlign = TextAlign.Center, style = Typography.emphasis,
        )
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.neutral100, contentColor = ColorTokens.white),
        ) { Text("Повторить") }
    }
}

@Composable
fun PhoneAuthScreen(container: AppContainer) {
    val factory = ViewModelFactory(container.authApi, container.sessionManager)
    // Throws IllegalStateException when no ViewModelStoreOwner is present in composition.
    val viewModel: AuthViewModel = viewModel(factory = factory)
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    // System back leads to the previous step
    when (uiState.value.step) {
        // Step 0 registers no back handler, so system back leaves this screen.
        AuthStep.Cta -> Unit
        AuthStep.Phone -> {
            val onBack = remember(viewModel) { ScreenActionHandler(0, viewModel, AuthViewModel::class.java, "backToCta", "backToCta()V", 0, 2) }
            BackHandler { onBack() }
        }
        AuthStep.Otp -> {
            val onBack = remember(viewModel) { ScreenActionHandler(0, viewModel, AuthViewModel::class.java, "backToPhone", "backToPhone()V", 0, 3) }
            BackHandler { onBack() }
        }
    }
    when (uiState.value.step) {
        AuthStep.Cta -> {
            val onOpenPhone = remember(viewModel) { ScreenActionHandler(0, viewModel, AuthViewModel::class.java, "openPhone", "openPhone()V", 0, 4) }
            AuthStepScreens.CtaStep { onOpenPhone() }
        }
        AuthStep.Phone -> {
            val state = uiState.value
            // A request in flight shows the loading button. Otherwise the button is enabled
            // only for exactly 10 digits with the terms accepted.
            val buttonState = if (state.isLoading) {
                ButtonState.Load
            } else if (state.phone.length == 10 && state.isConfirmed) {
                ButtonState.Default
            } else {
                ButtonState.Disabled
            }
            val onPhoneChange = remember(viewModel) { MultiFunction(1, viewModel, AuthViewModel::class.java, "onPhoneChange", "onPhoneChange(Ljava/lang/String;)V", 0, 3) }
            val onSubmit = remember(viewModel) { ScreenActionHandler(0, viewModel, AuthViewModel::class.java, "submitPhone", "submitPhone()V", 0, 5) }
            // The terms toggle reads uiState, so it is rebuilt when either the view model or
            // the state object changes.
            val onTermsToggle = remember(viewModel, uiState) { { viewModel.state.update { it.copy(isConfirmed = !uiState.value.isConfirmed) } } }
            val onOpenTerms = remember(context) { DeferredProvider(context, 2) }
            AuthStepScreens.PhoneStep(
                state.phone, buttonState, state.isConfirmed, state.error,
                { onPhoneChange(it) }, onTermsToggle, { onOpenTerms() }, { onSubmit() },
            )
        }
        AuthStep.Otp -> {
            val state = uiState.value
            // The code step shows the number with a "+7" prefix. The entry step above passes
            // it without one.
            val phone = "+7" + state.phone
            // A non-positive countdown gives null, which hides the resend hint.
            val resendHint = if (state.resendSeconds > 0) "${state.resendSeconds} с." else null
            val onOtpChange = remember(viewModel) { MultiFunction(1, viewModel, AuthViewModel::class.java, "onOtpChange", "onOtpChange(Ljava/lang/String;)V", 0, 4) }
            val onBack = remember(viewModel) { ScreenActionHandler(0, viewModel, AuthViewModel::class.java, "backToPhone", "backToPhone()V", 0, 6) }
            AuthStepScreens.CodeStep(phone, state.code, resendHint, state.error, { onOtpChange(it) }, { onBack() })
        }
    }
}

@Composable
fun CenteredMessage(message: String) {
    drawMultilineText(message, Typography.displaySmall, ColorTokens.info, 32f, Modifier.width(116.dp), TextAlign.Center)
}

/**
 * One tab per [MainTab]; the selected one shows its selected icon on the highlight drawable.
 * Without [onSelect] the tabs are drawn but have no click handler.
 */
@Composable
fun SelectableItemRow(
    selected: MainTab,
    modifier: Modifier = Modifier,
    onSelect: ((MainTab) -> Unit)? = null,
    extraHeight: Float = TabBarInset,
) {
    // Height is 83 - TabBarInset + extraHeight: exactly 83 with the default, and any other value
    // shifts it by the difference.
    Box(modifier.fillMaxWidth().height((83 - TabBarInset + extraHeight).dp).background(ColorTokens.white)) {
        Row(
            Modifier.fillMaxWidth().padding(top = 7.dp).height(40.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MainTab.entries.forEach { tab ->
                val clickModifier = if (onSelect != null) Modifier.clickable { onSelect(tab) } else Modifier
                Box(Modifier.size(48.dp, 40.dp).then(clickModifier), contentAlignment = Alignment.Center) {
                    // Only the selected tab gets the highlight drawable behind its icon.
                    if (tab == selected) {
                        Image(
                            painterResource(2131231140), null, Modifier.size(50.dp, 44.dp),
                            colorFilter = ColorFilter.tint(ColorTokens.onyx),
                        )
                    }
                    Image(
                        painterResource(if (tab == selected) tab.selectedIcon else tab.icon),
                        contentDescription = tab.name,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(if (tab == selected) ColorTokens.white else ColorTokens.onyx),
                    )
                }
            }
        }
    }
}

@Composable
fun TitleBodyText(title: String, body: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = ColorTokens.onyx, style = Typography.titleSmall)
        Text(body, color = ColorTokens.info, style = Typography.overline)
    }
}

/**
 * A tariff price card: badge, price per the fixed "дн." unit and the old price. A selected card gets
 * a 12% tint fill and a 30% tint border; otherwise the plain surface and a 65% outline border.
 */
@Composable
fun PremiumPriceCard(badge: String, price: String, oldPrice: String, modifier: Modifier, selected: Boolean = false) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier.clip(shape)
            .background(if (selected) ColorTokens.neutral100.copy(alpha = 0.12f) else ColorTokens.white)
            .border(1.dp, if (selected) ColorTokens.neutral100.copy(alpha = 0.3f) else ColorTokens.highlight.copy(alpha = 0.65f), shape)
            .padding(14.dp),
    ) {
        Text(badge, color = ColorTokens.info, style = Typography.overline)
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(price, color = if (selected) ColorTokens.neutral100 else ColorTokens.onyx, style = Typography.titleMedium)
            Spacer(Modifier.width(4.dp))
            Text("дн.", Modifier.padding(bottom = 2.dp), color = if (selected) ColorTokens.neutral100 else ColorTokens.onyx, style = Typography.caption)
        }
        Spacer(Modifier.height(4.dp))
        Text(oldPrice, color = ColorTokens.accent, style = Typography.overline)
    }
}

/**
 * The subscription screen ("Подписка"): the tariffs, what the subscription gives, the buy button
 * and the payment dialogs. A purchase goes through Google Play when it can, else through the web
 * checkout of [paymentApi]; while a payment waits to be verified, every resume asks for its status.
 */
@Composable
fun SubscriptionScreen(subscriptionApi: MediaApi, paymentApi: DataApi?, onClose: (() -> Unit)?) {
    val context = LocalContext.current
    val activity = context as? Activity
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new BillingManager is made whenever the context changes. The dispose block below is keyed
    // on that object.
    val billing = remember(context) { BillingManager(context) }
    val loading = remember { mutableStateOf(true) }
    val purchasing = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val tariffs = remember { mutableStateOf(emptyList<TariffDto>()) }
    val features = remember { mutableStateOf(emptyList<String>()) }
    val subscription = remember { mutableStateOf<UserSubscriptionDto?>(null) }
    val selectedTariffId = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val verifyPending = remember { mutableStateOf(false) }
    val reloadKey = remember { mutableIntStateOf(0) }
    DisposableEffect(billing) {
        onDispose {
            billing.billingClient?.endConnection()
            billing.billingClient = null
        }
    }
    LaunchedEffect(reloadKey.intValue) {
        loadPaywallCoroutine(
            subscriptionApi, paymentApi, loading, error, tariffs, features, selectedTariffId, verifyPending,
            message, subscription,
        )
    }
    DisposableEffect(
        lifecycleOwner,
        effect = PaywallLifecycleEffect(
            lifecycleOwner, coroutineScope, verifyPending, subscriptionApi, paymentApi, loading, error, tariffs,
            features, selectedTariffId, message, subscription,
        ),
    )
    val foundIndex = tariffs.value.indexOfFirst { it.id == selectedTariffId.value }
    // A null or unknown selected id falls back to index 0, so the first tariff is highlighted.
    val selectedIndex = if (foundIndex < 0) 0 else foundIndex
    // The status message is shown until it is dismissed.
    val statusMessage = message.value
    // The inline error is shown only when tariffs are already listed. With an empty list,
    // errorText alone carries the failure.
    val inlineError = error.value?.takeIf { tariffs.value.isNotEmpty() }
    val onBackPressed: () -> Unit = remember(onClose) { { onClose?.invoke() } }
    // The select, reload, dismiss and clear blocks are remembered without keys. Every holder they
    // capture is created once above and never replaced.
    val onSelectTariff: (Int) -> Unit = remember {
        { index -> tariffs.value.getOrNull(index)?.let { selectedTariffId.value = it.id } }
    }
    // The purchase and retry blocks share EffectAction. They differ only in the last argument (0 or
    // 1) and in whether purchasing or error is passed first.
    val onPurchase = remember(activity, billing, coroutineScope, subscriptionApi, paymentApi, context) {
        EffectAction(
            purchasing, activity, billing, coroutineScope, selectedTariffId, tariffs, paymentApi, context, error,
            message, verifyPending, subscriptionApi, loading, features, subscription, 0,
        )
    }
    val onReload: () -> Unit = remember { { reloadKey.intValue++ } }
    val actions = PaywallTaps(onClose = onBackPressed, onOffer = onSelectTariff, onBuy = onPurchase, onEmptyAction = onReload)
    val onDismissMessage: () -> Unit = remember {
        {
            message.value = null
            verifyPending.value = false
            reloadKey.intValue++
        }
    }
    val onRetryPurchase = remember(activity, billing, coroutineScope, subscriptionApi, paymentApi, context) {
        EffectAction(
            error, activity, billing, coroutineScope, selectedTariffId, tariffs, paymentApi, context, purchasing,
            message, verifyPending, subscriptionApi, loading, features, subscription, 1,
        )
    }
    val onClearError: () -> Unit = remember { { error.value = null } }
    TariffSheetUtils.TariffScreen(
        tariffs.value, features.value, selectedIndex, loading.value, error.value, statusMessage, inlineError, actions,
        onDismissMessage, onRetryPurchase, onClearError, Modifier, 0.dp,
    )
}

/**
 * The buy click: buys the selected tariff through Google Play when its Play product, an Activity
 * and the Play Store are there, else through the web checkout (paymentLauncher decides).
 */
fun launchGooglePlayPurchase(
    activity: Activity?,
    billing: BillingManager,
    scope: CoroutineScope,
    selectedTariffId: MutableState<String?>,
    tariffs: MutableState<List<TariffDto>>,
    paymentApi: DataApi?,
    context: Context,
    purchasing: MutableState<Boolean>,
    error: MutableState<String?>,
    message: MutableState<String?>,
    verifyPending: MutableState<Boolean>,
    subscriptionApi: MediaApi,
    loading: MutableState<Boolean>,
    features: MutableState<List<String>>,
    subscription: MutableState<UserSubscriptionDto?>,
) {
    // Does nothing when no tariff is selected.
    val selected = selectedTariffId.value ?: return
    val tariff = tariffs.value.firstOrNull { it.id == selected }
    // A blank or missing product id counts as none.
    val productId = tariff?.product?.playStoreProductId?.takeIf { !it.isBlank() }
    var playStoreInstalled = false
    // The Play Store package is only looked up when there is a product id and an Activity to
    // launch from. Any exception leaves playStoreInstalled false.
    if (productId != null && activity != null) {
        try {
            billing.context.packageManager.getPackageInfo("com.android.vending", 0)
            playStoreInstalled = true
        } catch (e: Exception) {
            // Google Play is not available on this device
        }
    }
    // The coroutine is started in every case. The flag, the activity and the product id go along
    // so the launched block can choose its path.
    scope.launch {
        paymentLauncher(
            playStoreInstalled, activity, productId, billing, paymentApi, selected, context, purchasing, error,
            message, verifyPending, subscriptionApi, loading, tariffs, features, selectedTariffId, subscription,
        )
    }
}

fun updateBoolState(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

/**
 * Loads the tariffs and the features, asks for the payment's status while one waits to be
 * verified, and loads the current subscription; [userInitiated] is a refresh.
 */
suspend fun loadSubscriptionState(
    subscriptionApi: MediaApi,
    paymentApi: DataApi?,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    tariffs: MutableState<List<TariffDto>>,
    features: MutableState<List<String>>,
    selectedTariffId: MutableState<String?>,
    verifyPending: MutableState<Boolean>,
    message: MutableState<String?>,
    subscription: MutableState<UserSubscriptionDto?>,
    userInitiated: Boolean,
) {
    // A refresh shows the loading state again. On the first load, loading is already true from its
    // initial value.
    if (userInitiated) {
        loading.value = true
    }
    // The old error is cleared before the request, so a retry that succeeds leaves no stale
    // message.
    error.value = null
    try {
        val response = subscriptionApi.client.requestAndDecode("GET", "/subscriptions/tariffs", TariffsResponseDto.serializer(), null)
        // A null tariff list from the server becomes an empty list. Blank feature names are
        // dropped on the next line.
        tariffs.value = response.tariffs ?: emptyList()
        features.value = (response.features ?: emptyList<SubscriptionFeatureDto>())
            .mapNotNull { feature -> feature.text?.takeIf { !it.isBlank() } }
        // An existing selection is kept across reloads. The first tariff is picked only when
        // nothing is selected yet, and an empty list leaves the selection null.
        if (selectedTariffId.value == null) {
            selectedTariffId.value = tariffs.value.firstOrNull()?.id
        }
        // After returning from a payment, ask the backend for its result
        if (verifyPending.value && paymentApi != null) {
            // Any failure of the status request is ignored, and the statuses are matched in lower
            // case. An unknown status changes neither the message nor the error.
            runCatching {
                paymentApi.client.requestAndDecode("POST", "/payments/android/status", PaymentStatusResponseDto.serializer(), "{}")
            }.onSuccess { status ->
                when (status.paymentStatus?.lowercase(Locale.ROOT)) {
                    "success", "paid", "succeeded" -> message.value = "Оплата прошла. Обновляем подписку…"
                    "failed", "fail" -> error.value = status.failMessage ?: "Оплата не прошла"
                    "pending" -> message.value = "Оплата ещё обрабатывается…"
                }
            }
        }
        // A failed subscription request sets subscription to null instead of failing the whole
        // load.
        val current = runCatching { subscriptionApi.getSubscription() }.getOrNull()
        subscription.value = current
        // verifyPending is cleared only once an active subscription comes back. Until then, the
        // next load asks for the payment status again. Example: a date of "2025-01-31" gives the
        // text "Premium активен до 2025-01-31".
        if (current != null && verifyPending.value) {
            val until = current.expiresAt?.let { " до $it" } ?: ""
            message.value = "Premium активен$until"
            verifyPending.value = false
        }
    } catch (e: Exception) {
        // With no tariffs on screen, a fallback text guarantees the error is non-null. With
        // tariffs already shown, the error may stay null when the exception has no message.
        if (tariffs.value.isEmpty()) {
            error.value = e.message ?: "Не удалось загрузить тарифы"
        } else {
            error.value = e.message
        }
    } finally {
        // Runs on success and on failure, so the loading indicator never stays on.
        loading.value = false
    }
}

/**
 * One action of the swipe tutorial: its icon in a 52 dp circle over its label, scaled by [scale]
 * and dimmed unless [highlighted].
 */
@Composable
fun ActionIconLabel(iconAsset: String, label: String, highlighted: Boolean, positive: Boolean, scale: Float) {
    // Highlighted and positive uses neutral100. Highlighted alone uses white, and not
    // highlighted uses white at 14% alpha.
    val circleColor = if (highlighted && positive) ColorTokens.neutral100 else if (highlighted) Color.White else Color.White.copy(alpha = 0.14f)
    val iconColor = if (highlighted && positive) Color.White else if (highlighted) ColorTokens.onyx else Color.White
    // The layer block depends only on scale and highlighted. Changes to label or positive do not
    // rebuild it.
    val layerBlock = remember(scale, highlighted) { GraphicsLayerBlock(scale, highlighted) }
    Column(Modifier.graphicsLayer(layerBlock), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(52.dp).clip(CircleShape).background(circleColor), contentAlignment = Alignment.Center) {
            // The icon loader is Java and takes the composer itself.
            ComposeImageLoaders.loadTintedIcon(iconAsset, null, 22f, iconColor, currentComposer, 0)
        }
        Spacer(Modifier.height(6.dp))
        Text(label, color = Color.White.copy(alpha = if (highlighted) 1.0f else 0.7f), style = Typography.overline)
    }
}

/** A stamp: [text] in a [color] frame, turned by [rotation] degrees, at [fraction] alpha. */
@Composable
fun RotatedLabel(text: String, color: Color, rotation: Float, fraction: Float, modifier: Modifier) {
    // The layer block is rebuilt when fraction or rotation changes.
    val layerBlock = remember(fraction, rotation) { GraphicsLayerAction(fraction, rotation, 1) }
    // The same color is used for the border and the text.
    Text(
        text,
        modifier.graphicsLayer(layerBlock).border(2.dp, color, RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 3.dp),
        color = color,
        style = Typography.overline,
    )
}

/**
 * The swipe tutorial over the feed: a demo card swiped right and left in a loop between the two
 * actions ("Нравится"/"Пропуск", or "Пойду"/"Не интересно" for an event), a hint and "Понятно".
 * A tap anywhere calls [onDone].
 */
@Composable
fun SwipeActionCard(modifier: Modifier, onDone: () -> Unit, isEvent: Boolean) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) { ProgressAnimationCoroutine(progress) }
    // Demo swipe: 0 -> right -> 0 -> left -> 0 over one animation cycle
    val phase = progress.value
    // Piecewise path with values 0, 1, 0, -1 and 0 at phase 0, 0.25, 0.5, 0.75 and 1, so it is
    // continuous across the cycle's wrap. Example: phase 0.1 gives 0.4, 0.6 gives -0.4, and
    // 0.875 gives -0.5.
    val swipe = if (phase < 0.25f) {
        phase / 0.25f
    } else if (phase < 0.5f) {
        1.0f - (phase - 0.25f) / 0.25f
    } else if (phase < 0.75f) {
        -((phase - 0.5f) / 0.25f)
    } else {
        (phase - 0.75f) / 0.25f + -1.0f
    }
    val swipeAmount = Math.abs(swipe)
    // A dead zone of ±0.15 keeps both labels off near the centre.
    val likeActive = swipe > 0.15f
    val skipActive = swipe < -0.15f
    val likeLabel = if (isEvent) "Пойду" else "Нравится"
    val skipLabel = if (isEvent) "Не интересно" else "Пропуск"
    val hint = if (isEvent) {
        "Свайпни вправо, если пойдёшь. Влево — скрыть. Можно и кнопками снизу."
    } else {
        "Свайпни вправо, если нравится. Влево — пропустить."
    }
    val pulse = rememberInfiniteTransition("pulse")
        .animateFloat(1.0f, 1.12f, infiniteRepeatable(tween(520), RepeatMode.Reverse), "pulseVal")
    // The whole overlay is clickable and calls onDone, matching the "tap anywhere" hint.
    Box(
        modifier.fillMaxSize().clip(RoundedCornerShape(28.dp)).background(ColorTokens.onyx.copy(alpha = 0.82f))
            .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onDone),
    ) {
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.15f), Color.Transparent, Color.Black.copy(alpha = 0.4f)))))
        Row(
            Modifier.fillMaxWidth().align(Alignment.Center).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the active button pulses between 1.0 and 1.12. The inactive one stays at scale 1.
            ActionIconLabel("cross_filled.svg", skipLabel, skipActive, false, if (skipActive) pulse.value else 1.0f)
            ActionIconLabel("heart_filled.svg", likeLabel, likeActive, true, if (likeActive) pulse.value else 1.0f)
        }
        val cardShape = RoundedCornerShape(20.dp)
        Box(
            Modifier.align(Alignment.Center).offset(y = (-12).dp).width(140.dp).height(186.dp)
                // The card tilts with the swipe.
                .graphicsLayer { rotationZ = swipe * 12f }
                .shadow(16.dp, cardShape).clip(cardShape)
                .background(Brush.verticalGradient(listOf(ColorTokens.neutral300, ColorTokens.neutral200, ColorTokens.highlight))),
        ) {
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.55f)))))
            val cardTitle = if (isEvent) "Событие" else "Анкета"
            Text(cardTitle, Modifier.align(Alignment.BottomStart).padding(14.dp), color = Color.White, style = Typography.caption)
            // The like stamp leans -12 degrees and the skip stamp +12 degrees. Both show at
            // swipeAmount alpha.
            if (likeActive) {
                val stamp = likeLabel.uppercase(Locale.ROOT)
                RotatedLabel(stamp, ColorTokens.neutral100, -12.0f, swipeAmount, Modifier.align(Alignment.TopStart).padding(10.dp))
            }
            if (skipActive) {
                val stamp = skipLabel.uppercase(Locale.ROOT)
                RotatedLabel(stamp, Color.White, 12.0f, swipeAmount, Modifier.align(Alignment.TopEnd).padding(10.dp))
            }
        }
        // The finger moves swipe * 58 horizontally, so it reaches ±58 at the ends of the swipe.
        val fingerBlock = remember(swipe, swipeAmount) { GraphicsLayerAction(swipe, swipeAmount, 0) }
        Box(
            Modifier.align(Alignment.Center).offset((swipe * 58).dp, 36.dp).graphicsLayer(fingerBlock).size(48.dp)
                .shadow(8.dp, CircleShape).clip(CircleShape).background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            Text("\uD83D\uDC46", style = Typography.titleSmall)
        }
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 24.dp, vertical = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(hint, color = Color.White.copy(alpha = 0.92f), textAlign = TextAlign.Center, style = Typography.emphasis)
            Spacer(Modifier.height(14.dp))
            Text(
                "Понятно",
                Modifier.clip(RoundedCornerShape(12.dp)).background(Color.White).padding(horizontal = 32.dp, vertical = 13.dp),
                color = ColorTokens.neutral100, textAlign = TextAlign.Center, style = Typography.titleSmall,
            )
            Spacer(Modifier.height(8.dp))
            Text("или нажми в любом месте", color = Color.White.copy(alpha = 0.5f), style = Typography.overline)
        }
    }
}

// Three horizontal and vertical box-blur passes approximate a Gaussian blur
fun blurBitmap(input: Bitmap, radius: Float): Bitmap {
    // The whole image is copied into an ARGB int array. Two arrays of w * h ints stay alive for
    // the entire blur.
    val w = input.width
    val h = input.height
    val pixels = IntArray(w * h)
    input.getPixels(pixels, 0, w, 0, 0, w, h)
    // Box width is 3·radius·√(2π)/4 + 0.5, halved to a radius and never below 1. Example: radius 4
    // gives 7.52 + 0.5 = 8.02, halved to 4, so each pass averages 9 pixels. Radius 0 still blurs
    // with a 3-pixel window.
    val r = ((3.0f * radius * 2.506628f / 4.0f + 0.5f) / 2.0f).toInt().coerceAtLeast(1)
    val tmp = IntArray(w * h)
    // Each round reads pixels and writes tmp in the horizontal pass, then reads tmp and writes
    // pixels in the vertical pass. The next round therefore starts from the already blurred
    // result.
    repeat(3) {
        for (y in 0 until h) for (x in 0 until w) {
            var ra = 0; var rr = 0; var rg = 0; var rb = 0; var c = 0
            for (i in -r..r) {
                // c always ends at 2r + 1. Each window clamps x + i to the row, repeating the edge
                // pixel.
                val px = pixels[y * w + (x + i).coerceIn(0, w - 1)]
                ra += px ushr 24 and 0xFF; rr += px ushr 16 and 0xFF; rg += px ushr 8 and 0xFF; rb += px and 0xFF; c++
            }
            // Each channel is averaged separately with truncating division, so it stays within
            // 0..255 before shifting back into place.
            tmp[y * w + x] = (ra / c shl 24) or (rr / c shl 16) or (rg / c shl 8) or (rb / c)
        }
        for (x in 0 until w) for (y in 0 until h) {
            var ra = 0; var rr = 0; var rg = 0; var rb = 0; var c = 0
            for (i in -r..r) {
                val px = tmp[(y + i).coerceIn(0, h - 1) * w + x]
                ra += px ushr 24 and 0xFF; rr += px ushr 16 and 0xFF; rg += px ushr 8 and 0xFF; rb += px and 0xFF; c++
            }
            pixels[y * w + x] = (ra / c shl 24) or (rr / c shl 16) or (rg / c shl 8) or (rb / c)
        }
    }
    // The result is always a new ARGB_8888 bitmap, whatever the input config.
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { it.setPixels(pixels, 0, w, 0, 0, w, h) }
}

/**
 * The FAQ screen ("Часто спрашивают"): the questions [faqApi] serves, with the loading state, the
 * error and a retry; back goes to [onBack].
 */
@Composable
fun FaqScreen(faqApi: NotificationApi, onBack: () -> Unit) {
    // The holders are created once, on the first composition, and reused afterwards. loading
    // starts true, so the first frame shows the loading state.
    val faqs = remember { mutableStateOf<List<FaqItemDto>?>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val reloadKey = remember { mutableIntStateOf(0) }
    LaunchedEffect(reloadKey.intValue) { loadFaqAction(faqApi, loading, error, faqs) }
    // A missing title falls back to question and then "Вопрос", and a missing body falls back to
    // answer and then "".
    val articles = faqs.value.orEmpty().map { item ->
        val title = item.title ?: item.question ?: "Вопрос"
        val body = item.info ?: item.answer ?: ""
        val noPadding = 0f
        ArticleItem(title, body, noPadding, noPadding)
    }
    // Remembered without keys, because it captures only reloadKey, which is created once
    // above.
    val onRetry: () -> Unit = remember { { reloadKey.intValue++ } }
    PromptList(articles, loading.value, error.value, onRetry, onBack)
}

/**
 * The referral program ("Пригласи друзей"): the bonus days [referralApi] reports, the invitee
 * levels, the user's [code] to copy and the invitation to share; back goes to [onClose].
 */
@Composable
fun ReferralScreen(referralApi: FeedApi, onClose: () -> Unit, code: String?) {
    val context = LocalContext.current
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val referral = remember { mutableStateOf<ReferralDetailsResponseDto?>(null) }
    val copied = remember { mutableStateOf(false) }
    val reloadKey = remember { mutableStateOf(0) }
    LaunchedEffect(reloadKey.value) { ReferralLoadTask.run(referralApi, loading, error, referral) }
    val details = referral.value
    // The invite text is rebuilt when the loaded details or the code change.
    val inviteText = remember(details, code) {
        val friendDays = details?.friendDays ?: 0
        val inviteDays = details?.inviteDays ?: 0
        val builder = StringBuilder("Присоединяйся к «По любви» — знакомства по-человечески. ")
        // Each bonus sentence is added only for a positive count. Example: friend_days = 7,
        // invite_days = 0 and code "ABC" give the base line, the "+7" sentence and "Мой код: ABC".
        if (friendDays > 0) {
            builder.append("Тебе +" + friendDays + " дн. Premium за регистрацию и анкету. ")
        }
        if (inviteDays > 0) {
            builder.append("Мне тоже капнет +" + inviteDays + " дн. \uD83D\uDE0A ")
        }
        // A null or blank code adds no code line.
        if (code != null && !code.isBlank()) {
            builder.append("Мой код: " + code)
        }
        builder.toString()
    }
    Column(Modifier.fillMaxSize().background(ColorTokens.white).systemBarsPadding()) {
        infoCard(title = "Пригласи друзей", subtitle = "Premium-дни за приглашения", onBack = onClose)
        // The full-screen loader shows only while nothing has loaded and there is no error. A
        // reload with data already present keeps the content visible.
        Crossfade(
            loading.value && referral.value == null && error.value == null,
            Modifier.weight(1f),
            label = "referral",
        ) {
            ReferralScreenContent(error, referral, reloadKey, code, inviteText, context, copied)()
        }
    }
}
