/*
 * Declares an empty class with no members or behavior.
 */
package com.lanralor.coach.native_util

class FlutterPatch
