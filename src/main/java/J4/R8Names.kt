package J4

import kotlinx.coroutines.CoroutineScope

// The kotlinx-coroutines names that the app's nearby code (app/nearby) uses.

typealias c_2 = CoroutineScope
