package app.invites

data class InviteCandidate(
  val userId: String,
  val name: String?,
  val photo: String?
)
