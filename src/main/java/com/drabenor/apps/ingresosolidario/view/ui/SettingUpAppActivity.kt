/*
 * Plays the animation, then runs SettingUpDataCoroutine in a coroutine on the main dispatcher.
 */
package com.drabenor.apps.ingresosolidario.view.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FrameAnimationProgressBinding
import app.ui.fragment.SettingUpDataCoroutine
import com.drabenor.apps.ingresosolidario.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * First setup: loads the news and the questions, then opens HomeActivity.
 */
class SettingUpAppActivity : AppCompatActivity() {

    lateinit var binding: FrameAnimationProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_up)
        binding = FrameAnimationProgressBinding(findViewById(R.id.frame), findViewById(R.id.animationView), findViewById(R.id.progress))
        binding.animationView.playAnimation()
        CoroutineScope(Dispatchers.Main).launch {
            // SettingUpDataCoroutine(...)() returns a function, which is then called with the
            // launched coroutine's scope as this. The call happens inside that coroutine, on the
            // main thread.
            SettingUpDataCoroutine(this@SettingUpAppActivity)().invoke(this)
        }
    }
}
