/*
 * Background animation loop for BubbleAnimationView. It first adds bubbles one at a time, each
 * after a 0, 200 or 400 ms pause, until view.bubbles holds count of them. After that, every 150 ms
 * it moves each bubble, bounces it off the view edges and fades it in and out, then respawns faded
 * bubbles in a new grid cell. The bubbles list is shared with the view, and additions are
 * synchronized on it. If the view is not running when run starts, the thread waits on lock and
 * needs a notify on that object to continue.
 */
package com.vv51.mvbox.selfview;

import android.graphics.Bitmap;

import java.util.Random;

class BubbleThread extends Thread {
    final BubbleAnimationView view;
    public Object lock = new Object();
    private Random random = new Random();

    private int width, height, count;

    /**
     * Marks which indexes of view.bitmaps have been handed out, so the first count bubbles each
     * get a distinct bitmap. view.bitmaps must hold at least count entries.
     */
    private boolean[] used;

    public BubbleThread(BubbleAnimationView view, int width, int height, int count) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.count = count;
        used = new boolean[count];
    }

    /**
     * Index mod 6 picks a cell of a 2x3 grid. The columns span 5–49% or 50–89% of width, and the
     * rows span 5–34%, 35–64% or 65–94% of height. For example, with index 3, width 1000 and
     * nextInt(40) returning 10, posX = 1000 * 60 * 0.01 = 600.
     */
    private void initParticle(BubbleParticle particle, int defaultIndex, boolean isReuse) {

        switch (defaultIndex % 6) {
            case 0:
                particle.setPosX(width * (random.nextInt(45) + 5) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 5) * 0.01f);
                break;
            case 1:
                particle.setPosX(width * (random.nextInt(40) + 50) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 5) * 0.01f);
                break;
            case 2:
                particle.setPosX(width * (random.nextInt(45) + 5) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 35) * 0.01f);
                break;
            case 3:
                particle.setPosX(width * (random.nextInt(40) + 50) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 35) * 0.01f);
                break;
            case 4:
                particle.setPosX(width * (random.nextInt(45) + 5) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 65) * 0.01f);
                break;
            case 5:
                particle.setPosX(width * (random.nextInt(40) + 50) * 0.01f);
                particle.setPosY(height * (random.nextInt(30) + 65) * 0.01f);
                break;

            default:
                break;
        }
        // nextInt(2) yields 0 or 1, so each speed is 0.5 or 1.5 pixels per tick, with a random
        // sign on each axis.
        float tempX = 0.5f + random.nextInt(2);
        particle.setVelocityX(tempX * (random.nextInt(2) == 1 ? 1 : -1));
        float tempY = 0.5f + random.nextInt(2);
        particle.setVelocityY(tempY * (random.nextInt(2) == 1 ? 1 : -1));
        // Both branches restart alpha at 0. Only a first load picks a bitmap; a reused particle
        // keeps its bitmap.
        if (isReuse) {
            particle.setAlpha(0);
        } else {// 第一次加载到场景
            particle.setAlpha(0);
            int temp;
            // Random draws repeat until they hit a free index in used.
            do {
                temp = random.nextInt(count);
            } while (used[temp]);
            used[temp] = true;
            particle.setBitmap(view.bitmaps.get(temp));
        }
        // The step is 2..9. For example, with a step of 5 the alpha goes 0, 5, …, 255 in 51 ticks,
        // about 7.7 s at 150 ms per tick, then fades back down.
        float rotation = random.nextInt(8) + 2;
        particle.setRotation(rotation);
    }

    @Override
    public void run() {

        // When not running, bubbles are cleared and the thread waits on lock until notified. This
        // is checked once, before the loop; the loop then runs until the view stops running or
        // detaches (an interrupt).
        if (!view.running) {
            synchronized (lock) {
                view.bubbles.clear();
                try {
                    lock.wait();
                } catch (Exception e) {
                }
            }
        }

        while (view.running) {
            // The current list size is passed as the grid index, so the first six bubbles land in
            // six different cells.
            if (view.bubbles.size() < count) {// 第一次初始化
                try {
                    // An interrupt during the stagger pause ends the thread.
                    sleep(random.nextInt(3) * 200);
                } catch (InterruptedException e) {
                    return;
                }
                BubbleParticle particle = new BubbleParticle(view);
                initParticle(particle, view.bubbles.size(), false);
                synchronized (view.bubbles) {
                    view.bubbles.add(particle);
                }
            } else {
                for (int i = 0; i < view.bubbles.size(); i++) {
                    BubbleParticle particle = view.bubbles.get(i);
                    particle.setPosX(particle.getPosX() + particle.getVelocityX());
                    particle.setPosY(particle.getPosY() + particle.getVelocityY());
                    particle.setAlpha(particle.getAlpha() + particle.getRotation());

                    Bitmap temp = particle.getBitmap();

                    // Velocity flips only when the bubble is moving toward the edge, so a bubble
                    // already past an edge is not reversed again on the next tick. The right and
                    // bottom tests add the bitmap size, which keeps the whole bitmap inside
                    // viewWidth and viewHeight.
                    if (particle.getPosX() <= 0 && particle.getVelocityX() < 0) {
                        particle.setVelocityX(-particle.getVelocityX());
                    }
                    if (particle.getVelocityX() > 0
                            && particle.getPosX() + temp.getWidth() > view.viewWidth) {
                        particle.setVelocityX(-particle.getVelocityX());
                    }
                    if (particle.getPosY() <= 0 && particle.getVelocityY() < 0) {
                        particle.setVelocityY(-particle.getVelocityY());
                    }
                    float temppos = particle.getPosY();
                    if (temppos + temp.getHeight() > view.viewHeight
                            && particle.getVelocityY() > 0) {
                        particle.setVelocityY(-particle.getVelocityY());
                    }

                    // At full alpha the step turns negative and the bubble starts fading out.
                    if (particle.getAlpha() >= 255 && particle.getRotation() > 0) {
                        particle.setRotation(-1 * particle.getRotation());
                    }

                    // Right after init the alpha is 0, but the tick adds a positive step before
                    // this check, so a fresh bubble is not respawned at once. Only a fade-out that
                    // reaches 0 respawns it, in a random cell.
                    if (particle.getAlpha() <= 0) {
                        initParticle(particle, random.nextInt(6), true);
                    }
                    view.bubbles.set(i, particle);
                }
                try {
                    sleep(150);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
