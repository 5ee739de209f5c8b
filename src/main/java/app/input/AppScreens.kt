@file:JvmName("AppScreens")

package app.input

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
    // The status message is only shown while a payment is still being verified.
    val statusMessage = message.value?.takeIf { verifyPending.value }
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
 * verified, and loads the current subscription. The parameters keep the names the payment code
 * passes them by (PaymentLauncher, StatusCollector); they hold: [repository] the subscription
 * service, [api] the payment service, [loadingState] loading, [errorState] the error text,
 * [paymentState] the tariffs, [pendingState] the feature texts, [resultState] the selected tariff
 * id, [messageState] verifyPending, [confirmState] the status message, [finishState] the current
 * subscription; [userInitiated] is a refresh.
 */
suspend fun loadSubscriptionState(
    repository: MediaApi,
    api: DataApi?,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    paymentState: MutableState<List<TariffDto>>,
    pendingState: MutableState<List<String>>,
    resultState: MutableState<String?>,
    messageState: MutableState<Boolean>,
    confirmState: MutableState<String?>,
    finishState: MutableState<UserSubscriptionDto?>,
    userInitiated: Boolean,
) {
    val loading = loadingState
    val error = errorState
    val tariffs = paymentState
    val features = pendingState
    val selectedTariffId = resultState
    val verifyPending = messageState
    val message = confirmState
    val subscription = finishState
    // A refresh shows the loading state again. On the first load, loading is already true from its
    // initial value.
    if (userInitiated) {
        loading.value = true
    }
    // The old error is cleared before the request, so a retry that succeeds leaves no stale
    // message.
    error.value = null
    try {
        val response = repository.client.requestAndDecode("GET", "/subscriptions/tariffs", TariffsResponseDto.serializer(), null)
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
        if (verifyPending.value && api != null) {
            // Any failure of the status request is ignored, and the statuses are matched in lower
            // case. An unknown status changes neither the message nor the error.
            runCatching {
                api.client.requestAndDecode("POST", "/payments/android/status", PaymentStatusResponseDto.serializer(), "{}")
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
        val current = runCatching { repository.getSubscription() }.getOrNull()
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
