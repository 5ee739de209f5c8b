package app.voice

/** The interview's screens: the intro, the talk, the draft. */
enum class VoiceStage { Intro, Chat, Done }
