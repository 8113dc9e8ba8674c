package com.lanralor.coach.fragment

import com.idlefish.flutterboost.containers.FlutterBoostFragment

/**
 * The Flutter page that SplashActivity shows ("splash"), on FlutterBoost's engine.
 */
class WorkbenchFragment : FlutterBoostFragment()
