// Replaces OneConfig's theme.
package org.melmevik.oneconfig.internal.ui.themes

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Theme(content: @Composable BoxScope.() -> Unit) = Box(Modifier.fillMaxSize(), content = content)
