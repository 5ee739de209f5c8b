package app.invites

/** The tabs of the events page: the events catalog and the company invites inbox. */
enum class InviteTab { Catalog, Invites }
