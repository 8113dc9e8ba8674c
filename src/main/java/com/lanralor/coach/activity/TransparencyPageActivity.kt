package com.lanralor.coach.activity

import com.idlefish.flutterboost.containers.FlutterBoostActivity

/**
 * FlutterBoost's container for the non-opaque Flutter routes: a translucent theme lets the screen
 * below show through.
 */
class TransparencyPageActivity : FlutterBoostActivity()
