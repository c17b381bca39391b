/*
 * Builds and draws a backdrop of up to three bitmap layers that scroll sideways. onSurfaceChanged
 * must run first: it rescales each layer from its source bitmap, crops it to the screen, and sets
 * a destination rect and a one-screen-wide source window. drawBehind fills the colour and paints
 * the layers back to front; drawInFront paints a foreground flagged as top layer. After each draw,
 * nextFrame moves that layer's window on a timer, and any layer whose priority exceeds
 * animationQuality.value is skipped.
 */
package com.belvotra.gigaguy.vo.stage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.belvotra.gigaguy.vo.AnimationQuality
import com.belvotra.gigaguy.vo.character.Character

class Stage(
        private val stageSpec: StageSpec,
        private val animationQuality: AnimationQuality,
        private val backgroundColor: Int,
        private var background: Bitmap?,
        private var midground: Bitmap?,
        private var foreground: Bitmap?) {

    /**
     * Starting at zero means the first draw after setup always advances the frame, because the
     * current time is past 0 plus any duration.
     */
    private var lastBackgroundFrameChangeTime = 0L
    private var lastForegroundFrameChangeTime = 0L
    private var lastMidgroundFrameChangeTime = 0L
    private var whereToDrawBackground = RectF()
    /**
     * Source window inside the layer bitmap; nextFrame shifts it in place, so the shift persists
     * between draws.
     */
    private var backgroundFrameToDraw = Rect()
    private var whereToDrawMidground = RectF()
    private var midgroundFrameToDraw = Rect()
    private var whereToDrawForeground = RectF()
    private var foregroundFrameToDraw = Rect()
    private var paint = Paint()
    /**
     * The layers as given. Each onSurfaceChanged scales these, not the layers it cropped before.
     */
    private val backgroundSource = background
    private val midgroundSource = midground
    private val foregroundSource = foreground
    /**
     * Read on every frame advance; while true, each scroll step is doubled.
     */
    var isCharacterDashing = false

    @Throws(IllegalArgumentException::class, OutOfMemoryError::class)
    fun onSurfaceChanged(screenWidth: Int, screenHeight: Int, character: Character): Boolean {
        if (background != null && animationQuality.value >= stageSpec.backgroundPriority) {
            var newWidth = (screenWidth * stageSpec.backgroundWidthFactor)
            val widthRatio = (newWidth / backgroundSource!!.width)
            val bitmap = Bitmap.createScaledBitmap(backgroundSource, newWidth.toInt(), (backgroundSource.height * widthRatio).toInt(), false)
            if (!areBitmapDimensionsValid(bitmap)) {
                return false
            }
            var top: Float
            // A non-zero factor places the layer by screen height; zero lines its bottom edge up
            // with the bottom of the character's default draw rect.
            if (stageSpec.backgroundOffsetYFactor != 0f) {
                top = screenHeight * stageSpec.backgroundOffsetYFactor
            } else {
                top = character.whereToDrawDefault.bottom - bitmap.height.toFloat()
            }
            // Rows above the screen are cut off and the rest is drawn from y 0: a height of 800 at
            // top -200 keeps rows 200 to 800.
            background = if (top < 0) {
                val bitmapHeight = bitmap.height + top
                val yOffset = Math.abs(top)
                top = 0f
                Bitmap.createBitmap(bitmap, 0, yOffset.toInt(), bitmap.width, bitmapHeight.toInt())
            } else {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
            }
            whereToDrawBackground = RectF(0f, top, screenWidth.toFloat(), top + background!!.height)
            // The window is one screen wide, so a layer scaled wider than the screen leaves room
            // to scroll.
            backgroundFrameToDraw = Rect(0, 0, screenWidth, background!!.height)
        }

        if (midground != null && animationQuality.value >= stageSpec.midgroundPriority) {
            var newWidth = (screenWidth * stageSpec.midgroundWidthFactor)
            val widthRatio = (newWidth / midgroundSource!!.width)
            val bitmap = Bitmap.createScaledBitmap(midgroundSource, newWidth.toInt(), (midgroundSource.height * widthRatio).toInt(), false)
            if (!areBitmapDimensionsValid(bitmap)) {
                return false
            }
            val top = if (stageSpec.midgroundOffsetYFactor != 0f) {
                screenHeight * stageSpec.midgroundOffsetYFactor
            } else
                0f
            val bottom = top + bitmap.height
            // Rows below the screen are dropped: top 300 and height 900 on a 1000-high screen give
            // bottom 1200, so 200 rows go and 700 remain.
            midground = if (bottom > screenHeight) {
                val scaledBitmapHeight = (top + bitmap.height).toInt()
                val yOffset = scaledBitmapHeight - screenHeight
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height - yOffset)
            } else {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
            }
            var newHeight = if (midground!!.height + top > screenHeight) screenHeight.toFloat() else top + midground!!.height
            whereToDrawMidground = RectF(0f, top, screenWidth.toFloat(), newHeight)
            midgroundFrameToDraw = Rect(0, 0, screenWidth, midground!!.height)
        }

        if (foreground != null && animationQuality.value >= stageSpec.foregroundPriority) {
            var newWidth = (screenWidth * stageSpec.foregroundWidthFactor)
            val widthRatio = (newWidth / foregroundSource!!.width)
            val bitmap = Bitmap.createScaledBitmap(foregroundSource, newWidth.toInt(), (foregroundSource.height * widthRatio).toInt(), false)
            if (!areBitmapDimensionsValid(bitmap)) {
                return false
            }
            // The offset counts in character heights below the character's default bottom, so 0.5
            // starts the layer half a character lower.
            var offset = character.whereToDrawDefault.height() * stageSpec.foregroundOffsetYFactor
            val top = character.whereToDrawDefault.bottom + offset
            val bottom = top + bitmap.height
            foreground = if (bottom > screenHeight) {
                val scaledBitmapHeight = (top + bitmap.height).toInt()
                val yOffset = scaledBitmapHeight - screenHeight
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height - yOffset)
            } else {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
            }
            whereToDrawForeground = RectF(0f, top, screenWidth.toFloat(), screenHeight.toFloat())
            foregroundFrameToDraw = Rect(0, 0, screenWidth, foreground!!.height)
        }
        return true
    }

    /**
     * The colour fill goes first so it shows wherever the layers leave gaps.
     */
    fun drawBehind(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        if (background != null && animationQuality.value >= stageSpec.backgroundPriority) {
            canvas.drawBitmap(background!!, backgroundFrameToDraw, whereToDrawBackground, paint)
            val newTime = nextFrame(background!!, backgroundFrameToDraw, stageSpec.backgroundFrameDurationMs, stageSpec.backgroundFrameIncrementX, lastBackgroundFrameChangeTime)
            // A null result means the frame did not move, so the old timestamp is kept and the
            // wait continues from it.
            lastBackgroundFrameChangeTime = newTime ?: lastBackgroundFrameChangeTime
        }
        if (midground != null && animationQuality.value >= stageSpec.midgroundPriority) {
            canvas.drawBitmap(midground!!, midgroundFrameToDraw, whereToDrawMidground, paint)
            val newTime = nextFrame(midground!!, midgroundFrameToDraw, stageSpec.midgroundFrameDurationMs, stageSpec.midgroundFrameIncrementX, lastMidgroundFrameChangeTime)
            lastMidgroundFrameChangeTime = newTime ?: lastMidgroundFrameChangeTime
        }
        if (foreground != null && !stageSpec.isForegroundTopLayer && animationQuality.value >= stageSpec.foregroundPriority) {
            canvas.drawBitmap(foreground!!, foregroundFrameToDraw, whereToDrawForeground, paint)
            val newTime = nextFrame(foreground!!, foregroundFrameToDraw, stageSpec.foregroundFrameDurationMs, stageSpec.foregroundFrameIncrementX, lastForegroundFrameChangeTime)
            lastForegroundFrameChangeTime = newTime ?: lastForegroundFrameChangeTime
        }
    }

    /**
     * Draws only the top-layer foreground, the one case drawBehind skips, so the foreground is
     * painted at most once per pass through both methods.
     */
    fun drawInFront(canvas: Canvas) {
        if (foreground != null && stageSpec.isForegroundTopLayer && animationQuality.value >= stageSpec.foregroundPriority) {
            canvas.drawBitmap(foreground!!, foregroundFrameToDraw, whereToDrawForeground, paint)
            // update foreground frame
            val newTime = nextFrame(foreground!!, foregroundFrameToDraw, stageSpec.foregroundFrameDurationMs, stageSpec.foregroundFrameIncrementX, lastForegroundFrameChangeTime)
            lastForegroundFrameChangeTime = newTime ?: lastForegroundFrameChangeTime
        }
    }

    /**
     * Returns the current time and moves the window once more than frameDuration ms have passed;
     * otherwise it returns null. A window at 0..1080 with step 4 on a 2160-wide bitmap becomes
     * 4..1084, or 8..1088 while dashing. When right plus the step would reach the bitmap width,
     * the window snaps back to 0 and keeps its width.
     */
    private fun nextFrame(bitmap: Bitmap, frameToDraw: Rect, frameDuration: Int, frameIncrementX: Int, lastFrameChangeTime: Long): Long? {
        var newLeft = frameToDraw.left
        var newRight = frameToDraw.right
        var newTime: Long? = null
        var frameIncrement = frameIncrementX

        val newCheckTime = System.currentTimeMillis()
        if (newCheckTime > lastFrameChangeTime + frameDuration) {
            newTime = newCheckTime
            if (isCharacterDashing) {
                frameIncrement *= 2
            }
            if (frameToDraw.right + frameIncrement < bitmap.width) {
                newLeft += frameIncrement
                newRight += frameIncrement
            } else {
                newLeft = 0
                newRight = frameToDraw.width()
            }
        }
        frameToDraw.left = newLeft
        frameToDraw.right = newRight
        return newTime
    }

    private fun areBitmapDimensionsValid(bitmap: Bitmap) = bitmap.width > 0 && bitmap.height > 0
}
