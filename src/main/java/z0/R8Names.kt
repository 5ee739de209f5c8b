/*
 * Short name for material3's SheetValue, with the opt-in its experimental API needs.
 */
package z0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
typealias Y0_2 = SheetValue
