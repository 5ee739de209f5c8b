package app.profile2

/**
 * A row of the profile editor; the order is the rows' order (Flags opens the flag lists, Interests
 * the questionnaire, Prompts the prompt editor).
 */
enum class ProfileField { Name, Job, Bio, Height, Flags, Interests, Prompts }
