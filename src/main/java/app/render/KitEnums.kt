package app.render

/** State of an OTP digit box; the order matters (see drawDigitBox). */
enum class FieldState { Default, Focus, Filled, Blocked, ErrorFocused, ErrorInactive }

/** State of a floating-label text field (DecoratedTextField). */
enum class CityPickerAction { Inactive, Start, ActiveFilled, Blocked }

/** State of a search or chat field. */
enum class Payload { Empty, Focus, Typing, Filled }

/** Kind of a titled text field (empty until the user types). */
enum class TextFieldKind { Empty, Filled }

enum class SpinnerSize { Medium, Large }

enum class LabelVariant { Text, Main }

enum class ButtonStyle { Main, Secondary, Text }

enum class ButtonState { Default, Disabled, Load }

enum class ButtonSize { Small, Large }

/** Row of the city list: a plain city, a city with its region, the last row, or a loading skeleton. */
enum class CityType { Default, Region, LastChild, SkeletonShort, SkeletonLong }

/** How full one segment of the onboarding progress bar is. */
enum class ProgressStep(val fraction: Float) { Full(1f), ThreeQuarters(0.75f), Half(0.5f), Third(1f / 3), Quarter(0.25f), Empty(0f) }
