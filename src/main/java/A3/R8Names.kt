package A3

// The kotlin-stdlib exception that the app's compiled-form Kotlin names by R8.

typealias c_2 = NoWhenBranchMatchedException
