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

/** Row of the city list: a plain city, a city with its region, or the last row. */
enum class CityType { Default, Region, LastChild }
