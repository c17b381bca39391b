package com.belvotra.gigaguy.vo.character

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

private const val DASHING_FRAME_DURATION_MS = 33
private const val DASHING_FRAME_HOLD_COUNT_MAX = 6
private const val FALLING_FRAME_HOLD_COUNT_MAX = 3
private const val JUMPING_FRAME_DURATION_MS = 66
/**
 * The shot keeps flying until its left edge passes 125% of the canvas width, and is then reset.
 */
private const val PROJECTILE_OFFSCREEN_BUFFER_FACTOR = 1.25

class Character(
    private val characterSpec: CharacterSpec,
    var runningBitmap: Bitmap,
    private var attackingBitmap: Bitmap,
    private var jumpingBitmap: Bitmap,
    private var dashingBitmap: Bitmap,
    private var projectileBitmap: Bitmap?) {

    var isDashing = false
    var isJumping = false
    var isAttacking = false

    private var currentDefaultFrame = 0
    private var currentAttackFrame = 0
    private var currentJumpingFrame = 0
    private var currentDashingFrame = 0

    private var jumpingFrameHoldCount = 0
    private var dashingFrameHoldCount = 0
    private var dashingIterations = 0

    private var defaultFrameWidth = 0
    private var jumpingFrameWidth = 0
    private var attackingFrameWidth = 0
    private var dashingFrameWidth = 0
    private var projectileFrameWidth = 0

    private var jumpingTopY = 0f
    private var jumpingBottomY = 0f
    private var jumpingDeltaMax = 0
    private var jumpingOffsetDelta = 0
    private var fallingOffsetDelta = 0

    private var lastFrameChangeTime: Long = 0

    private var defaultFrameToDraw = Rect()
    private var jumpingFrameToDraw = Rect()
    private var attackFrameToDraw: Rect? = null
    private var dashingFrameToDraw = Rect()
    private var projectileFrameToDraw = Rect()

    var whereToDrawDefault = RectF()
    private var whereToDrawAttacking: RectF? = null
    private var whereToDrawJumping = RectF()
    private var whereToDrawDashing = RectF()
    private var whereToDrawProjectile = RectF()

    private var projectileStartX = 0f
    private var projectileIncrementX = 0

    private var paint = Paint()

    /**
     * True while any of the three timed sequences runs. draw clears each flag when its sequence
     * ends.
     */
    val isInAction: Boolean
        get() {
            return (isAttacking || isJumping || isDashing)
        }

    fun onSurfaceChanged(width: Int, height: Int) {
        val globalOffsetX = (width * characterSpec.globalOffsetXFactor).toInt()
        // Scale the default frame
        defaultFrameWidth = (width * characterSpec.defaultFrameWidthFactor).toInt()
        // This ratio makes each running frame defaultFrameWidth wide. It is applied to every sheet
        // so they keep their size relative to one another. At width 1000 with a 0.1 factor and 4
        // frames, a 200 px sheet scales by 2.0 to 400 px.
        val scaleFactor = defaultFrameWidth * characterSpec.defaultFrames.toDouble() / runningBitmap.width
        var newHeight = (runningBitmap.height * scaleFactor).toInt()
        // The scaled bitmaps replace the originals, so a second call with the same width gets a
        // factor of 1.0 rather than scaling twice.
        runningBitmap = Bitmap.createScaledBitmap(
            runningBitmap, defaultFrameWidth * characterSpec.defaultFrames, newHeight, false
        )
        defaultFrameToDraw = Rect(0, 0, defaultFrameWidth, newHeight)
        var x = width / 2 - defaultFrameWidth / 2 + globalOffsetX
        val y = height / 2 - runningBitmap.height / 2
        whereToDrawDefault.set(
            x.toFloat(), y.toFloat(), (x + defaultFrameWidth).toFloat(),
            (y + runningBitmap.height).toFloat()
        )
        // Scale the attacking frame
        newHeight = (attackingBitmap.height * scaleFactor).toInt()
        attackingBitmap = Bitmap.createScaledBitmap(
            attackingBitmap, (attackingBitmap.width * scaleFactor).toInt(),
            newHeight, false
        )
        // Integer division, so any remainder pixels at the right of the sheet are never shown.
        attackingFrameWidth = attackingBitmap.width / characterSpec.attackingFrames
        if (characterSpec.hasSeparateAttackFrames) {
            attackFrameToDraw = Rect(0, 0, attackingFrameWidth, newHeight)
            val attackingFrameOffsetX =
                defaultFrameWidth * characterSpec.attackingFrameOffsetXFactor
            x = width / 2 - attackingFrameWidth / 2 + globalOffsetX
            // Bottom-aligned with the running frame so sheets of different heights share the same
            // ground line.
            whereToDrawAttacking = RectF(
                x + attackingFrameOffsetX, whereToDrawDefault.bottom - newHeight,
                x + attackingFrameWidth + attackingFrameOffsetX, whereToDrawDefault.bottom
            )
        }
        // Scale the jumping frame
        newHeight = (jumpingBitmap.height * scaleFactor).toInt()
        jumpingBitmap = Bitmap.createScaledBitmap(
            jumpingBitmap, (jumpingBitmap.width * scaleFactor).toInt(),
            newHeight, false
        )
        jumpingFrameWidth = jumpingBitmap.width / characterSpec.jumpingFrames
        jumpingFrameToDraw = Rect(0, 0, jumpingFrameWidth, newHeight)
        x = width / 2 - jumpingFrameWidth / 2 + globalOffsetX
        // Rest position of the jump rect. updateJumpFrameOffsetY moves away from these values and
        // back to them.
        jumpingTopY = whereToDrawDefault.bottom - newHeight
        jumpingBottomY = whereToDrawDefault.bottom
        val jumpingOffsetX = defaultFrameWidth * characterSpec.jumpingFrameOffsetXFactor
        whereToDrawJumping.set(
            x + jumpingOffsetX, jumpingTopY,
            x + jumpingFrameWidth + jumpingOffsetX, jumpingBottomY
        )
        // Scale the dashing frame
        newHeight = (dashingBitmap.height * scaleFactor).toInt()
        dashingBitmap = Bitmap.createScaledBitmap(
            dashingBitmap, (dashingBitmap.width * scaleFactor).toInt(),
            newHeight, false
        )
        dashingFrameWidth = dashingBitmap.width / characterSpec.dashingFrames
        dashingFrameToDraw = Rect(0, 0, dashingFrameWidth, newHeight)
        val dashingFrameOffsetX =
            defaultFrameWidth * characterSpec.dashingFrameOffsetXFactor
        x = width / 2 - dashingFrameWidth / 2 + globalOffsetX
        whereToDrawDashing.set(
            x + dashingFrameOffsetX, whereToDrawDefault.bottom - newHeight,
            x + dashingFrameWidth + dashingFrameOffsetX, whereToDrawDefault.bottom
        )
        // Scale the projectile frame
        if (characterSpec.hasProjectile) {
            if (projectileBitmap != null) {
                // The projectile is a single image, not a strip, so its whole scaled bitmap is one
                // frame.
                projectileFrameWidth = (projectileBitmap!!.width * scaleFactor).toInt()
                newHeight = (projectileBitmap!!.height * scaleFactor).toInt()
                projectileBitmap = Bitmap.createScaledBitmap(
                    projectileBitmap!!, projectileFrameWidth,
                    newHeight, false
                )
                projectileFrameToDraw = Rect(0, 0, projectileFrameWidth, newHeight)
                // The projectile's left edge is its state. Equal to projectileStartX means ready
                // to fire, greater means in flight, and beyond 1.25 times the canvas width it is
                // returned here.
                projectileStartX = whereToDrawDefault.right
                // Place the projectile vertically relative to the character's height
                val yOffset: Float =
                    whereToDrawDefault.top + runningBitmap.height * characterSpec.projectileShotOffset
                whereToDrawProjectile.set(
                    projectileStartX, yOffset,
                    projectileStartX + projectileBitmap!!.width,
                    yOffset + projectileBitmap!!.height
                )
                // Horizontal step per draw call, e.g. 80 px at width 1000.
                projectileIncrementX = (width * 0.08).toInt()
            }
        }
        // Set some physics-related constants
        jumpingOffsetDelta = (width * 0.18).toInt()
        fallingOffsetDelta = (width * 0.06).toInt()
        jumpingDeltaMax = (height * 0.17).toInt()
    }

    /**
     * Only one state is drawn per call, in priority order dash, jump, then running or attacking.
     * While dashing or jumping the projectile is neither drawn nor moved, so a shot in flight
     * pauses.
     */
    fun draw(canvas: Canvas) {
        // Dashing
        if (isDashing) {
            canvas.drawBitmap(dashingBitmap, dashingFrameToDraw, whereToDrawDashing, paint)
            nextDashingFrame()
            return
        }
        // We don't want to draw projectile or attacking during the jumping phase
        if (isJumping) {
            canvas.drawBitmap(jumpingBitmap, jumpingFrameToDraw, whereToDrawJumping, paint)
            nextJumpingFrame()
            // Runs after nextJumpingFrame so that the call which ends the jump also restores the
            // rest position.
            updateJumpFrameOffsetY()
            return
        }
        // If the projectile hasn't reached the offscreen buffer, continue drawing it
        if (characterSpec.hasProjectile && whereToDrawProjectile.left > projectileStartX
            && whereToDrawProjectile.left
            <= PROJECTILE_OFFSCREEN_BUFFER_FACTOR * canvas.width
        ) {
            // Draw the projectile
            drawProjectile(canvas)
        } else if (whereToDrawProjectile.left
            > PROJECTILE_OFFSCREEN_BUFFER_FACTOR * canvas.width
        ) { // Reset the projectile when it's far enough off screen
            // Without separate attack frames, the attack flag stays set until the shot passes the
            // offscreen buffer.
            if (!characterSpec.hasSeparateAttackFrames) {
                isAttacking = false
            }
            resetProjectileFrames()
        }
        // attackFrameToDraw and whereToDrawAttacking are only set by onSurfaceChanged when
        // hasSeparateAttackFrames is true, so that must run before the first draw.
        if (characterSpec.hasSeparateAttackFrames) {
            val bitmapToUse = if (isAttacking) attackingBitmap else runningBitmap
            val frameToDraw: Rect = if (isAttacking) attackFrameToDraw!! else defaultFrameToDraw
            val whereToDraw: RectF = if (isAttacking) whereToDrawAttacking!! else whereToDrawDefault
            canvas.drawBitmap(bitmapToUse, frameToDraw, whereToDraw, paint)
            // The shot leaves only during an attack, once its animation reaches
            // attackingFrameBeginProjectileIndex. The first drawProjectile moves it off
            // projectileStartX, so later calls continue it through the in-flight branch above.
            if (isAttacking && characterSpec.hasProjectile && currentAttackFrame >= characterSpec
                    .attackingFrameBeginProjectileIndex
                && whereToDrawProjectile.left == projectileStartX
            ) {
                drawProjectile(canvas)
            }
            if (isAttacking) {
                nextAttackingFrame()
            } else {
                nextDefaultFrame()
            }
        } else {
            // Default behavior - Draw the running or attacking bitmap using the default frame count
            canvas.drawBitmap(
                if (isAttacking) attackingBitmap else runningBitmap,
                defaultFrameToDraw, whereToDrawDefault, paint
            )
            // Next draw
            nextDefaultFrame()
            // Launch the projectile when an attack starts
            if (isAttacking && characterSpec.hasProjectile && whereToDrawProjectile.left == projectileStartX) {
                // The first draw moves the shot off projectileStartX, which hands it to the
                // in-flight branch on later calls.
                drawProjectile(canvas)
            }
        }
    }

    private fun nextDefaultFrame() {
        // See if we've reached our frame change time
        val currentTime = System.currentTimeMillis()
        // lastFrameChangeTime is shared by the running, attacking, jumping and dashing timers. The
        // first tick of a newly started animation is therefore timed from whichever frame changed
        // last. Starting from 0, the first call always advances.
        if (currentTime > lastFrameChangeTime + characterSpec.defaultFrameDurationMs) {
            // Increment to next frame
            lastFrameChangeTime = currentTime
            currentDefaultFrame++
            if (currentDefaultFrame >= characterSpec.defaultFrames) {
                currentDefaultFrame = 0
            }
        }
        // Update the current default frame rect bounds
        defaultFrameToDraw.left = currentDefaultFrame * defaultFrameWidth
        // Slides the source rect along the strip: frame 2 of 100 px covers 200 to 300.
        defaultFrameToDraw.right = defaultFrameToDraw.left + defaultFrameWidth
    }

    private fun nextAttackingFrame() {
        // See if we've reached our frame change time
        val currentTime = System.currentTimeMillis()
        if (currentTime > lastFrameChangeTime + characterSpec.attackingFrameDurationMs) {
            // Increment to next frame
            lastFrameChangeTime = currentTime
            currentAttackFrame++
            // If we're past the last attack frame
            if (currentAttackFrame >= characterSpec.attackingFrames) {
                // Reset
                currentAttackFrame = 0
                // Past the last frame the attack ends, and the next attack starts from frame 0.
                isAttacking = false
            }
        }
        // Update the current attack frame rect bounds
        attackFrameToDraw!!.left = currentAttackFrame * attackingFrameWidth
        attackFrameToDraw!!.right = attackFrameToDraw!!.left + attackingFrameWidth
    }

    private fun drawProjectile(canvas: Canvas) {
        if (projectileBitmap != null) {
            // Draw next projectile frame
            canvas.drawBitmap(
                projectileBitmap!!, projectileFrameToDraw, whereToDrawProjectile,
                paint
            )
            whereToDrawProjectile.left += projectileIncrementX.toFloat()
            whereToDrawProjectile.right += projectileIncrementX.toFloat()
        }
    }

    private fun resetProjectileFrames() {
        whereToDrawProjectile.left = projectileStartX
        // Reached only after drawProjectile has moved the rect, which needs a non-null bitmap.
        whereToDrawProjectile.right = (projectileStartX + projectileBitmap!!.width)
    }

    /**
     * The hold frame is shown for jumpingFrameHoldCountMax ticks of 66 ms. With a max of 3 it
     * advances on the third tick after being reached. A max of 0 or 1 makes it act like an
     * ordinary frame, and a hold index of -1 matches no frame.
     */
    private fun nextJumpingFrame() {
        val currentTime = System.currentTimeMillis()
        // See if it's time to change the frame
        if (currentTime > lastFrameChangeTime + JUMPING_FRAME_DURATION_MS) {
            // Save the time of frame change
            lastFrameChangeTime = currentTime
            // If this character's jumping spec has a hold frame
            if (currentJumpingFrame ==
                characterSpec.jumpingFrameHoldIndex
            ) {
                // If the hold count is greater than our max
                if (jumpingFrameHoldCount >= characterSpec.jumpingFrameHoldCountMax -
                    1
                ) {
                    currentJumpingFrame++
                    jumpingFrameHoldCount = 0
                } else {
                    jumpingFrameHoldCount++
                }
            } else {
                // Each frame here waits three ticks, about 198 ms, using the same hold counter.
                if (characterSpec.jumpingFrames == 2) {
                    // A two-frame jump happens quickly and it feels nicer if the frames are
                    // held longer during the jump sequence
                    if (jumpingFrameHoldCount >= 2) {
                        currentJumpingFrame++
                        jumpingFrameHoldCount = 0
                    } else {
                        jumpingFrameHoldCount++
                    }
                } else {
                    // Otherwise increment
                    currentJumpingFrame++
                }
            }
            // If we're at the last frame, go back to the beginning and stop jumping
            if (currentJumpingFrame >= characterSpec.jumpingFrames) {
                // The jump ends here. Frame 0 is also where the next jump starts.
                currentJumpingFrame = 0
                isJumping = false
            }
        }
        // Set the frame
        jumpingFrameToDraw.left = currentJumpingFrame * jumpingFrameWidth
        jumpingFrameToDraw.right = jumpingFrameToDraw.left + jumpingFrameWidth
    }

    /**
     * Vertical motion follows the frame index: frames below jumpingFrames / 2 rise and later ones
     * fall. With 4 frames, 0 and 1 rise while 2 and 3 fall. With 5 frames, 0 and 1 rise, the
     * middle frame 2 stays put, and 3 and 4 fall. The offset moves on every draw call, not only
     * when the frame changes.
     */
    private fun updateJumpFrameOffsetY() {
        // Update the jumping frame position
        // If we're not jumping, make sure the frame is lined up with the bottom of the running
        // frame
        if (!isJumping) {
            whereToDrawJumping.top = jumpingTopY
            whereToDrawJumping.bottom = jumpingBottomY
        } else {
            // If we're on the rise
            if (currentJumpingFrame < characterSpec.jumpingFrames / 2) {
                // Make sure we haven't exceeded the max height
                val deltaY = Math.abs(whereToDrawJumping.top - jumpingTopY)
                // The limit is checked before moving, so the top can pass jumpingDeltaMax by up to
                // one step. At 1000x1000 the first step moves 180 px against a 170 px limit, and
                // no further rise happens.
                if (deltaY < jumpingDeltaMax) {
                    whereToDrawJumping.top -= jumpingOffsetDelta.toFloat()
                    whereToDrawJumping.bottom -= jumpingOffsetDelta.toFloat()
                }
            } else { // Otherwise we're on the descent
                // If there are an even number of jumping frames for this character and the current
                // frame is at least half of the jumping frame count, or the current frame is
                // greater than half of our jumping frame count
                if (characterSpec.jumpingFrames % 2 == 0 && currentJumpingFrame >=
                    characterSpec.jumpingFrames / 2 || currentJumpingFrame >
                    characterSpec.jumpingFrames / 2
                ) {
                    // Increase the position
                    val yDelta = whereToDrawJumping.bottom + fallingOffsetDelta
                    // Provided we don't go further than what we started at
                    if (yDelta <= jumpingBottomY) {
                        // A fall step that would land below the rest position is skipped. The
                        // leftover gap closes when the jump ends and the rect snaps back to
                        // jumpingTopY and jumpingBottomY.
                        whereToDrawJumping.top += fallingOffsetDelta.toFloat()
                        whereToDrawJumping.bottom += fallingOffsetDelta.toFloat()
                    }
                }
            }
        }
    }

    /**
     * The frame at dashingFrameHoldIndex stays for DASHING_FRAME_HOLD_COUNT_MAX ticks of 33 ms,
     * about 198 ms.
     */
    private fun nextDashingFrame() {
        val currentTime = System.currentTimeMillis()
        // See if it's time to change the frame
        if (currentTime > lastFrameChangeTime + DASHING_FRAME_DURATION_MS) {
            // Save the time of frame change
            lastFrameChangeTime = currentTime
            // If this dashing spec has a hold frame defined
            if (currentDashingFrame ==
                characterSpec.dashingFrameHoldIndex
            ) {
                // If we've exceeded the max hold count, increment frame
                if (dashingFrameHoldCount >= DASHING_FRAME_HOLD_COUNT_MAX - 1) {
                    currentDashingFrame++
                    dashingFrameHoldCount = 0
                } else {
                    dashingFrameHoldCount++
                }
            } else {
                // Otherwise increment
                currentDashingFrame++
            }
            // If we're at the last frame then go back to the start
            if (currentDashingFrame >= characterSpec.dashingFrames) {
                currentDashingFrame = 0
                // See if the sequence should iterate multiple times
                if (characterSpec.dashingSequenceIterations ==
                    1 || dashingIterations >= characterSpec.dashingSequenceIterations
                ) {
                    // A spec count of 1 ends the dash after one pass. Otherwise passes repeat
                    // until dashingIterations reaches the spec count. The counter is cleared so
                    // the next dash starts over.
                    dashingIterations = 0
                    isDashing = false
                } else {
                    dashingIterations++
                }
            }
        }
        // Set the frame
        dashingFrameToDraw.left = currentDashingFrame * dashingFrameWidth
        dashingFrameToDraw.right = dashingFrameToDraw.left + dashingFrameWidth
    }
}
