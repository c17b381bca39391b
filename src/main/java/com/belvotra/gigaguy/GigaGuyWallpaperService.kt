/*
 * Runs a live wallpaper in which a chosen character runs across a chosen stage and acts on taps
 * and flings. The engine's onCreate reads the saved settings, decodes the sprite and layer bitmaps
 * (at half resolution below maximum quality), builds the Stage and Character, and starts a Handler
 * loop that redraws roughly every 33 ms while the wallpaper is visible. In day-night mode the
 * stage is picked by the clock, the next switch is scheduled through ServiceUtils, and a receiver
 * for schedule events and time zone changes rebuilds the stage. Failures while sizing the stage
 * mark the device unsupported, which is shown as text only in preview. The companion's preview
 * opens the system live wallpaper picker on this service.
 */
package com.belvotra.gigaguy

import android.app.Activity
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.belvotra.gigaguy.repository.DAY_MODE_HOUR_OF_DAY_DEFAULT
import com.belvotra.gigaguy.repository.NIGHT_MODE_HOUR_OF_DAY_DEFAULT
import com.belvotra.gigaguy.repository.PREFS_KEY_ANIMATION_QUALITY
import com.belvotra.gigaguy.repository.PREFS_KEY_CONTROL_ATTACK
import com.belvotra.gigaguy.repository.PREFS_KEY_CONTROL_DASH
import com.belvotra.gigaguy.repository.PREFS_KEY_CONTROL_JUMP
import com.belvotra.gigaguy.repository.PREFS_KEY_DAY_MODE_HOUR_OF_DAY
import com.belvotra.gigaguy.repository.PREFS_KEY_DAY_MODE_MINUTE
import com.belvotra.gigaguy.repository.PREFS_KEY_DAY_MODE_STAGE
import com.belvotra.gigaguy.repository.PREFS_KEY_NIGHT_MODE_HOUR_OF_DAY
import com.belvotra.gigaguy.repository.PREFS_KEY_NIGHT_MODE_MINUTE
import com.belvotra.gigaguy.repository.PREFS_KEY_NIGHT_MODE_STAGE
import com.belvotra.gigaguy.repository.PREFS_KEY_SELECTED_CHARACTER
import com.belvotra.gigaguy.repository.PREFS_KEY_SELECTED_SINGLE_STAGE
import com.belvotra.gigaguy.repository.PREFS_KEY_STAGE_SETUP_MODE
import com.belvotra.gigaguy.service.DayNightModeSchedulerService
import com.belvotra.gigaguy.util.BitmapUtils
import com.belvotra.gigaguy.util.ServiceUtils
import com.belvotra.gigaguy.vo.AnimationQuality
import com.belvotra.gigaguy.vo.UserControl
import com.belvotra.gigaguy.vo.UserGesture
import com.belvotra.gigaguy.vo.character.Character
import com.belvotra.gigaguy.vo.character.CharacterSpecFactory
import com.belvotra.gigaguy.vo.character.GigaGuy
import com.belvotra.gigaguy.vo.stage.Highway
import com.belvotra.gigaguy.vo.stage.Stage
import com.belvotra.gigaguy.vo.stage.StageSetupMode
import com.belvotra.gigaguy.vo.stage.StageSpecFactory

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.absoluteValue

/**
 * Engines read sharedPreferences as soon as they are created, so injection has to finish before
 * the system asks for an engine.
 */
class GigaGuyWallpaperService : WallpaperService(), HasAndroidInjector {

  @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
  @Inject lateinit var sharedPreferences: SharedPreferences

  override fun androidInjector(): AndroidInjector<Any> {
    return androidInjector
  }

  override fun onCreate() {
    // Injection runs before super.onCreate so both injected fields are set by the time any engine
    // exists.
    AndroidInjection.inject(this)
    super.onCreate()
  }

  override fun onCreateEngine(): Engine {
    // Each call builds an independent engine with its own bitmaps, receiver registrations and draw
    // loop.
    return GigaGuyWallpaperEngine(this)
  }

  /**
   * Engine to draw the wallpaper.
   **/
  inner class GigaGuyWallpaperEngine(private val service: WallpaperService) : Engine() {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the engine, so every
     * queued draw runs on that thread.
     */
    private val handler = Handler()
    /**
     * A single Runnable instance is kept so removeCallbacks can find and cancel any draw that is
     * already queued.
     */
    private val drawRunner = Runnable { draw() }

    private var animationQuality: AnimationQuality? = null
    /**
     * Passed to every bitmap decode: 1 at MAX quality, 2 for any other quality. It must be set
     * before setStage runs, because setStage reads it.
     */
    private var bitmapSampleSizeFactor = 1

    private var character: Character? = null
    private lateinit var gestureDetector: GestureDetector
    /**
     * Starts true and can only be cleared in onSurfaceChanged; it changes what is drawn only in
     * preview mode.
     */
    private var isDeviceSupported = true
    private var isInPreviewMode = false
    private var stage: Stage? = null
    private var unsupportedPaint: Paint? = null
    private var visible = false
    /**
     * The last surface size is kept so the receiver can size a freshly built stage, because no new
     * onSurfaceChanged arrives then. Both are 0 until the first onSurfaceChanged.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    override fun onCreate(surfaceHolder: SurfaceHolder) {
      super.onCreate(surfaceHolder)
      setOffsetNotificationsEnabled(false)
      // Touch events must be enabled, or onTouchEvent never gets the input the gesture detector
      // needs.
      setTouchEventsEnabled(true)

      // Cancel scheduled jobs and listen for schedule events.
      ServiceUtils.cancelAllScheduledJobs(this@GigaGuyWallpaperService)

      // Schedule events arrive in-process through LocalBroadcastManager, while time zone changes
      // are system broadcasts, so the same receiver is registered in both places. The receiver is
      // a property, so it already exists when onCreate runs.
      LocalBroadcastManager
        .getInstance(this@GigaGuyWallpaperService)
        .registerReceiver(scheduleEventReceiver, IntentFilter(DayNightModeSchedulerService.SCHEDULE_EVENT))
      registerReceiver(scheduleEventReceiver, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))

      // Set up character.
      val characterSpecId = sharedPreferences.getString(
        PREFS_KEY_SELECTED_CHARACTER,
        GigaGuy.productId
      )!!
      // valueOf throws IllegalArgumentException for a stored string that is not a UserGesture
      // name. A missing key falls back to NONE. The same holds for the dash, jump and setup-mode
      // values below.
      val controlAttackStr = sharedPreferences.getString(PREFS_KEY_CONTROL_ATTACK, UserGesture.NONE.name)!!
      val controlAttack = UserGesture.valueOf(controlAttackStr)

      val controlJumpStr = sharedPreferences.getString(PREFS_KEY_CONTROL_JUMP, UserGesture.NONE.name)!!
      val controlJump = UserGesture.valueOf(controlJumpStr)

      val controlDashStr = sharedPreferences.getString(PREFS_KEY_CONTROL_DASH, UserGesture.NONE.name)!!
      val controlDash = UserGesture.valueOf(controlDashStr)

      val stageSetupModeStr = sharedPreferences.getString(
        PREFS_KEY_STAGE_SETUP_MODE,
        StageSetupMode.SINGLE.name
      )!!
      val stageSetupMode = StageSetupMode.valueOf(stageSetupModeStr)

      animationQuality = AnimationQuality.fromInt(
        sharedPreferences.getInt(
          PREFS_KEY_ANIMATION_QUALITY,
          AnimationQuality.MAX.value
        )
      )
      // For example, MAX quality keeps every bitmap at full size, and any lower quality decodes
      // each one at a sample factor of 2.
      bitmapSampleSizeFactor =
        if (animationQuality?.value == AnimationQuality.MAX.value) 1 else 2

      // In DAY_NIGHT mode, picking the stage also schedules the next day or night switch as a side
      // effect.
      val stageProductId = when (stageSetupMode) {
        StageSetupMode.SINGLE ->
          sharedPreferences.getString(PREFS_KEY_SELECTED_SINGLE_STAGE, Highway.productId)!!
        StageSetupMode.DAY_NIGHT ->
          getDayNightModeStageId()
      }
      // setStage uses animationQuality!! and bitmapSampleSizeFactor, so it must come after both
      // are set above.
      setStage(stageProductId)

      val characterSpec = CharacterSpecFactory.create(characterSpecId)

      val runningBitmap =
        BitmapUtils.decodeSampledBitmapFromResource(resources, characterSpec.runningResId, bitmapSampleSizeFactor)
      val attackingBitmap =
        BitmapUtils.decodeSampledBitmapFromResource(resources, characterSpec.attackingResId, bitmapSampleSizeFactor)
      val jumpingBitmap =
        BitmapUtils.decodeSampledBitmapFromResource(resources, characterSpec.jumpingResId, bitmapSampleSizeFactor)
      val dashingBitmap =
        BitmapUtils.decodeSampledBitmapFromResource(resources, characterSpec.dashingResId, bitmapSampleSizeFactor)
      // A projectileResId of -1 means the character has no projectile, and the Character gets a
      // null bitmap.
      val projectileBitmap = if (characterSpec.projectileResId != -1)
        BitmapUtils.decodeSampledBitmapFromResource(resources, characterSpec.projectileResId, bitmapSampleSizeFactor)
      else
        null
      character = Character(
        characterSpec,
        runningBitmap,
        attackingBitmap,
        jumpingBitmap,
        dashingBitmap,
        projectileBitmap
      )

      // Each control pairs one action with the gesture saved for it. The listener looks the action
      // up by gesture when a tap or fling is recognised.
      gestureDetector =
        GestureDetector(
          service,
          MyGestureListener(setOf(
            UserControl.Attack(controlAttack),
            UserControl.Jump(controlJump),
            UserControl.Dash(controlDash)
          ))
        )
      // isPreview is read once here. The paint is created only in preview, and draw uses it only
      // under the same preview condition.
      isInPreviewMode = isPreview

      if (isInPreviewMode) {
        unsupportedPaint = Paint().apply {
          color = Color.argb(255, 249, 129, 0)
          textSize = 45f
        }
      }

      // Starts the draw loop. Since visible is still false, that first frame does not re-queue
      // itself; the loop continues only once onVisibilityChanged(true) posts again.
      handler.post(drawRunner)
    }

    override fun onVisibilityChanged(visible: Boolean) {
      // The visible field decides in draw whether another frame is queued. Removing the callbacks
      // stops the loop immediately when the wallpaper is hidden.
      this.visible = visible
      if (visible) {
        handler.post(drawRunner)
      } else {
        handler.removeCallbacks(drawRunner)
      }
    }

    override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
      super.onSurfaceChanged(holder, format, width, height)
      surfaceWidth = width
      surfaceHeight = height
      // The character is sized first because the stage's sizing receives it.
      character?.let { c ->
        c.onSurfaceChanged(width, height)

        try {
          // Stage.onSurfaceChanged reports whether the device is supported. A null stage gives
          // false, and an IllegalArgumentException or OutOfMemoryError thrown while sizing also
          // gives false instead of ending the engine.
          isDeviceSupported = stage?.onSurfaceChanged(width, height, c) ?: false
        } catch (e: IllegalArgumentException) {
          isDeviceSupported = false
        } catch (e: OutOfMemoryError) {
          isDeviceSupported = false
        }
      }
    }

    override fun onComputeColors(): WallpaperColors {
      // The wallpaper colours are derived from the character's running bitmap, which has been
      // decoded since the engine's onCreate.
      return WallpaperColors.fromBitmap(character?.runningBitmap!!)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
      super.onSurfaceDestroyed(holder)
      // Stops the loop so no later draw tries to lock the canvas of a surface that is gone.
      visible = false
      handler.removeCallbacks(drawRunner)
    }

    override fun onDestroy() {
      super.onDestroy()
      LocalBroadcastManager
        .getInstance(this@GigaGuyWallpaperService)
        .unregisterReceiver(scheduleEventReceiver)
      // Both receivers registered in onCreate are removed here, when the engine ends: the surface
      // may be destroyed and made again in between.
      unregisterReceiver(scheduleEventReceiver)
    }

    override fun onTouchEvent(event: MotionEvent?) {
      // The detector sees each event first, then the base engine handles it as usual.
      gestureDetector.onTouchEvent(event)
      super.onTouchEvent(event)
    }

    private fun draw() {
      var canvas: Canvas? = null
      val holder = this.surfaceHolder
      try {
        // lockCanvas can return null when the surface is not ready. Then the frame is skipped, but
        // the loop is still re-queued below.
        canvas = holder.lockCanvas()
        canvas?.let { c ->
          stage?.isCharacterDashing = character?.isDashing!!
          // Painter's order: back stage layers, then the character, then front layers that may
          // cover it.
          stage?.drawBehind(c)
          character?.draw(c)
          stage?.drawInFront(c)

          // The two message lines are placed 80 and 180 pixels below the bottom of the character's
          // default drawing rectangle.
          if (isInPreviewMode && !isDeviceSupported) {
            // Display message that device is not supported.
            c.drawText(
              getString(R.string.device_unsupported_1),
              10f,
              character?.whereToDrawDefault?.bottom!! + 80,
              unsupportedPaint!!
            )
            c.drawText(
              getString(R.string.device_unsupported_2),
              10f,
              character?.whereToDrawDefault?.bottom!! + 180,
              unsupportedPaint!!
            )
          }
        }
      } finally {
        // Only a canvas that was actually locked is posted. Doing it in finally posts the canvas
        // even if drawing throws.
        if (canvas != null) {
          holder.unlockCanvasAndPost(canvas)
        }
      }

      // Clearing first keeps at most one draw queued. onVisibilityChanged and onCreate also post,
      // and without this the frames would stack up and run faster. A 33 ms delay gives about 30
      // frames per second.
      handler.removeCallbacks(drawRunner)
      if (visible) {
        handler.postDelayed(drawRunner, 33)
      }
    }

    /**
     * Decodes only the layers the spec declares and replaces the whole stage. A new stage has no
     * size until onSurfaceChanged is called on it.
     */
    private fun setStage(stageProductId: String) {
      val stageSpec = StageSpecFactory.create(stageProductId)
      val backgroundBitmap = if (stageSpec.hasBackground())
        BitmapUtils.decodeSampledBitmapFromResource(resources, stageSpec.backgroundResId, bitmapSampleSizeFactor)
      else
        null
      val midgroundBitmap = if (stageSpec.hasMidground())
        BitmapUtils.decodeSampledBitmapFromResource(resources, stageSpec.midgroundResId, bitmapSampleSizeFactor)
      else
        null
      val foregroundBitmap = if (stageSpec.hasForeground())
        BitmapUtils.decodeSampledBitmapFromResource(resources, stageSpec.foregroundResId, bitmapSampleSizeFactor)
      else
        null

      stage = Stage(
        stageSpec,
        animationQuality!!,
        resources.getColor(stageSpec.backgroundColorResId, null),
        backgroundBitmap,
        midgroundBitmap,
        foregroundBitmap
      )
    }

    /** Get the stage id of the day or night stage and schedule the next switch. */
    private fun getDayNightModeStageId(): String {
      // When day and night use the same stage there is nothing to switch, so it returns without
      // scheduling anything.
      val dayModeStageId = sharedPreferences.getString(PREFS_KEY_DAY_MODE_STAGE, Highway.productId)!!
      val nightModeStageId = sharedPreferences.getString(PREFS_KEY_NIGHT_MODE_STAGE, Highway.productId)!!
      if (dayModeStageId == nightModeStageId) {
        return dayModeStageId
      }
      val now = Calendar.getInstance()
      val nowHour = now.get(Calendar.HOUR_OF_DAY)
      val nowMin = now.get(Calendar.MINUTE)
      val dayModeHour = sharedPreferences.getInt(PREFS_KEY_DAY_MODE_HOUR_OF_DAY, DAY_MODE_HOUR_OF_DAY_DEFAULT)
      val dayModeMinute = sharedPreferences.getInt(PREFS_KEY_DAY_MODE_MINUTE, 0)
      val nightModeHour = sharedPreferences.getInt(PREFS_KEY_NIGHT_MODE_HOUR_OF_DAY, NIGHT_MODE_HOUR_OF_DAY_DEFAULT)
      val nightModeMinute = sharedPreferences.getInt(PREFS_KEY_NIGHT_MODE_MINUTE, 0)
      // Equal switch times also return the day stage without scheduling.
      if (dayModeHour == nightModeHour && dayModeMinute == nightModeMinute) {
        // Day mode and night mode time are the same
        return dayModeStageId
      }
      // With day 7:00 and night 19:00, 12:30 is day (7 < 12 < 19) and 19:15 is night. In the
      // same-hour case with day 7:10 and night 7:40, day covers only 7:10 to 7:39. With night 6:00
      // and day 8:30 (last branch), 7:00 is night while 9:00 and 5:00 are day.
      val isDayModeNow = if (dayModeHour == nightModeHour) // Day mode and night mode start in the same hour
        if (dayModeMinute < nightModeMinute)
          nowHour == dayModeHour && dayModeMinute <= nowMin && nightModeMinute > nowMin
        else // Night mode only lasts from the night minute to the day minute of that hour
          nowHour != dayModeHour || nightModeMinute > nowMin || dayModeMinute <= nowMin
      else if (dayModeHour < nightModeHour) // night mode occurs later in the same day as day mode
        (nowHour == dayModeHour && nowMin >= dayModeMinute) ||
          (dayModeHour + 1 <= nowHour && nightModeHour > nowHour) ||
          (nowHour == nightModeHour && nowMin < nightModeMinute)
      else // night mode starts earlier in the day than day mode
        (nowHour != nightModeHour || nowMin < nightModeMinute) &&
          (nightModeHour + 1 > nowHour || dayModeHour <= nowHour) &&
          (nowHour != dayModeHour || nowMin >= dayModeMinute)

      val todayStageProductId = if (isDayModeNow) dayModeStageId else nightModeStageId
      val scheduledAlarmTime = Calendar.getInstance()
      // The alarm starts from the current time and keeps today's date; only hour, minute and
      // second are replaced below.
      scheduledAlarmTime[Calendar.SECOND] = 0 // Trigger at 0 seconds

      // Set up next alarm
      if (todayStageProductId == dayModeStageId) {
        scheduledAlarmTime[Calendar.HOUR_OF_DAY] = nightModeHour
        scheduledAlarmTime[Calendar.MINUTE] = nightModeMinute

        // A switch time already past today moves to tomorrow. With night 6:00 and day 8:30, day
        // mode at 9:00 gets tomorrow 6:00. A switch time equal to the current minute stays today.
        if (nowHour > nightModeHour || nowHour == nightModeHour && nowMin > nightModeMinute) {
          // Setting night mode for tomorrow.
          scheduledAlarmTime.add(Calendar.DAY_OF_YEAR, 1)
        }
      } else {
        scheduledAlarmTime[Calendar.HOUR_OF_DAY] = dayModeHour
        scheduledAlarmTime[Calendar.MINUTE] = dayModeMinute
        if (nowHour > dayModeHour || nowHour == dayModeHour && nowMin > dayModeMinute) {
          // Setting day mode for tomorrow.
          scheduledAlarmTime.add(Calendar.DAY_OF_YEAR, 1)
        }
      }

      // The delay is the gap in milliseconds between the switch time and the current time, handed
      // to ServiceUtils to start the next job.
      val delayMillis = scheduledAlarmTime.timeInMillis - Calendar.getInstance().timeInMillis
      ServiceUtils.scheduleDayNightMode(this@GigaGuyWallpaperService, delayMillis)
      return todayStageProductId
    }

    private val scheduleEventReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        // In Day-night mode, a schedule event or a time zone change both recompute the current
        // stage and schedule the next switch.
        if (sharedPreferences.getString(PREFS_KEY_STAGE_SETUP_MODE, StageSetupMode.SINGLE.name) == StageSetupMode.DAY_NIGHT.name &&
            ((intent?.action == DayNightModeSchedulerService.SCHEDULE_EVENT) ||
            (intent?.action == Intent.ACTION_TIMEZONE_CHANGED))) {
          val stageProductId = getDayNightModeStageId()
          setStage(stageProductId)
          // No onSurfaceChanged follows a rebuilt stage, so it is sized here with the remembered
          // surface size and the existing character.
          stage?.onSurfaceChanged(surfaceWidth, surfaceHeight, character!!)
        }
      }
    }

    inner class MyGestureListener(private val userControls: Set<UserControl>) : SimpleOnGestureListener() {

      override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // Gestures are ignored while the character is in action, so a new action cannot start
        // partway through another.
        if (!character!!.isInAction) {
          executeActionOnGesture(UserGesture.TAP)
        }
        return super.onSingleTapUp(e)
      }

      override fun onFling(
        e1: MotionEvent?, e2: MotionEvent?,
        velocityX: Float, velocityY: Float
      ): Boolean {
        if (e1 != null && e2 != null) {
          if (!character!!.isInAction) {
            // Start minus end, so a positive value means the finger moved left. For example, a
            // fling from x 800 to x 300 gives 500, which is SWIPE_LEFT. Distances under 200 or
            // over 1000 pixels are ignored.
            val deltaX = e1.x - e2.x
            if (deltaX.absoluteValue >= 200 && deltaX.absoluteValue <= 1000) {
              if (deltaX > 0) {
                executeActionOnGesture(UserGesture.SWIPE_LEFT)
              } else {
                executeActionOnGesture(UserGesture.SWIPE_RIGHT)
              }
            }
            // Screen y grows downward, so a positive value means an upward fling. A diagonal fling
            // can trigger both a horizontal and a vertical action.
            val deltaY = e1.y - e2.y
            if (deltaY.absoluteValue >= 200 && deltaY.absoluteValue <= 1000) {
              if (deltaY > 0) {
                executeActionOnGesture(UserGesture.SWIPE_UP)
              } else {
                executeActionOnGesture(UserGesture.SWIPE_DOWN)
              }
            }
          }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
      }

      private fun executeActionOnGesture(userGesture: UserGesture) {
        // Controls bound to NONE never match, because the listener never emits NONE. If two
        // controls share a gesture, only the first one the set yields acts. A null result means
        // the gesture has no action.
        val control = userControls.firstOrNull { control -> control.userGesture == userGesture }
        character?.let { c ->
          when (control) {
            is UserControl.Attack -> {
              // Only the flag is raised here; the Character carries out the action when it draws.
              if (!c.isAttacking) {
                c.isAttacking = true
              }
            }
            is UserControl.Jump -> {
              if (!c.isJumping) {
                c.isJumping = true
              }
            }
            is UserControl.Dash -> {
              if (!c.isDashing) {
                c.isDashing = true
              }
            }
            null -> {}
          }
        }
      }
    }

  }

  companion object {

    /** Open the live wallpaper preview dialog. */
    fun preview(context: Activity) {
      // The current wallpaper is cleared before the picker opens. A failure is only logged, and
      // the preview still opens.
      val wallpaperManager = WallpaperManager.getInstance(context)
      try {
        // Clearing wallpaper before launching the preview.
        wallpaperManager.clear()
      } catch (e: Exception) {
        e.printStackTrace()
      }

      // The component extra makes the system open the picker directly on this service. The lock
      // screen extra is passed as a plain string key.
      val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
        putExtra(
          WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
          ComponentName(context, GigaGuyWallpaperService::class.java)
        )
        putExtra("SET_LOCKSCREEN_WALLPAPER", true)
      }
      try {
        // If the direct picker cannot start, the general live wallpaper chooser is tried. If that
        // also fails, a toast is shown. Both attempts use request code 1985, so the calling
        // activity sees the same code for either.
        context.startActivityForResult(intent, 1985)
      } catch (e: Exception) {
        val chooserIntent = Intent().apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          action = WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER
        }
        try {
          context.startActivityForResult(chooserIntent, 1985)
        } catch (e: Exception) {
          Toast.makeText(context, "Component Error", Toast.LENGTH_LONG).show()
        }
      }
    }
  }
}
