/*
 * Runs on a new thread started by FlakeView.prefillFlakes and adds four particles, each placed a
 * further quarter of the view width past the right edge.
 */
package com.vv51.mvbox.selfview.record;

/**
 * 填充音乐符
 */
class FlakeSpawner implements Runnable {
	final FlakeView flakeView;
	
	FlakeSpawner(FlakeView flakeView) {
		this.flakeView = flakeView;
	}

	@Override
	public void run() {
		// 可以自定填充个数
        int toSpawn = 4;
        // spawnOffset is the FlakeView field that addFlakes reads; with width 400 the particles
        // start at x 400, 500, 600 and 700.
        flakeView.spawnOffset = 0f;
        float spawnDelta = flakeView.getWidth() / (float) toSpawn;
        for (int i = 0; i < toSpawn; i++) {
            flakeView.addFlakes(1);
            flakeView.spawnOffset += spawnDelta;
        }
	}
}
