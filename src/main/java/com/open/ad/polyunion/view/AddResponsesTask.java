package com.open.ad.polyunion.view;

/**
 * Delivers the cloud listener's collected responses to the loader. It runs through CallbackPoster.
 */
class AddResponsesTask implements Runnable {
    private final CloudVideoAdListener task;

    public AddResponsesTask(CloudVideoAdListener task) {

        this.task = task;
    }

    @Override
    public void run() {

        NativeAdLoader.recordLoadResult(task.loader, task.reportItem, task.channel, "success");
        task.loader.onAdsReady(task.context, task.reportItem, NativeAdLoader.getAdsResponses(task.loader), task.channel.getAdType(), task.channel, task.position);
    }
}
