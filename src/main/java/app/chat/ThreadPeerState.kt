/*
 * Holds a thread peer's name, optional age, photo URL and last-seen text, and the online, verified
 * and premium flags, with a fixed-label toString.
 */
package app.chat

data class ThreadPeerState(
    val name: String,
    val age: String?,
    val photoUrl: String?,
    val online: Boolean,
    val lastSeen: String?,
    val verified: Boolean,
    val premium: Boolean,
) {
    override fun toString(): String =
        "PlThreadPeer(name=$name, age=$age, photoUrl=$photoUrl, online=$online, lastSeen=$lastSeen, " +
            "verified=$verified, premium=$premium)"
}
