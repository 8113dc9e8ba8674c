/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.lanralor.coach.util

import androidx.core.content.FileProvider

class AppPathProvider : FileProvider() {}
