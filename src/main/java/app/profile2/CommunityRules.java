/*
 * Holds a fixed list of six community-rule articles, built once when the class is initialised and
 * handed out unchanged by getRules.
 */
package app.profile2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CommunityRules {
    public static final List<ArticleItem> rules;

    static {
        // Every title height is 24, and the body heights are 196, 54, 36, 54, 54 and 54 in list
        // order, so the first entry reserves the most room for its body.
        rules = CollectionsKt.listOf(new ArticleItem[]{new ArticleItem("Зачем эти правила?", "Добро пожаловать в приложение «По\u00a0Любви»!\nНаша цель — создать безопасное и уважительное пространство, где люди могут найти настоящую любовь и построить прочные отношения. Чтобы обеспечить позитивный опыт для всех пользователей, мы разработали следующие правила сообщества.\nСоблюдение этих правил поможет нам вместе создать атмосферу доверия, уважения и искренности.", 24, 196), new ArticleItem("Уважение", "Относитесь ко всем участникам с уважением, независимо от их пола, возраста, национальности или убеждений.", 24, 54), new ArticleItem("Честность", "Предоставляйте правдивую информацию о себе в профиле и общении.", 24, 36), new ArticleItem("Безопасность", "Не делитесь личной контактной информацией в открытом доступе. Используйте встроенные функции приложения для общения.", 24, 54), new ArticleItem("Конфиденциальность", "Уважайте частную жизнь других пользователей. Не распространяйте личную информацию или сообщения без разрешения.", 24, 54), new ArticleItem("Контент", "Не публикуйте оскорбительные, откровенные или незаконные материалы. Фото и тексты в профиле должны быть вашими.", 24, 54)});
    }

    /**
     * Returns the same list instance on every call, so all callers share one list.
     */
    public static final List<ArticleItem> getRules() {
        return rules;
    }
}
