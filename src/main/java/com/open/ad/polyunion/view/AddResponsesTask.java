package com.open.ad.polyunion.view;

/**
 * Delivers the cloud listener's collected responses to the loader. It runs through ThreadUtil.runOnUiThread.
 */
class AddResponsesTask implements Runnable {
    private final CloudVideoAdListener listener;

    public AddResponsesTask(CloudVideoAdListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        NativeAdLoader.recordLoadResult(listener.loader, listener.reportItem, listener.channel, "success");
        listener.loader.onAdsReady(listener.context, listener.reportItem, NativeAdLoader.getAdsResponses(listener.loader), listener.channel.getAdType(), listener.channel, listener.position);
    }
}
