/*
 * Handles download-complete broadcasts and opens the system package installer for the finished
 * file, but only for downloads recorded in the DOWNLIST preference. It first looks the download id
 * up in that stored JSON array, then asks DownloadManager for the download's status. Paused or
 * failed downloads are removed, pending or running ones are left alone, and any other status leads
 * to installation. When the query yields no row, the stored record alone decides.
 */
package com.open.ad.cloooud.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.DownloadRecord;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;

public class CReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Logger.logError("下载成功");
            long extraID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            JSONArray array = PrefsHelper.getJsonArray(context, "DOWNLIST");
            boolean exist = false;
            // An entry that fails to parse stays null and is skipped, so one bad entry does not
            // stop the scan.
            for (int index = 0; array.length() > 0 && index < array.length(); index++) {
                DownloadRecord record = null;
                try {
                    record = new DownloadRecord(array.getJSONObject(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != record && record.getDownloadId() == extraID) {
                    exist = true;
                    break;
                }
            }

            DownloadManager downManger = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(extraID);
            Cursor cursor = downManger.query(query);
            // 只有下载未处于等待、运行、暂停或失败状态时才安装
            boolean install = false;
            // A row is needed to read the status; without one, the install decision rests only on
            // whether the id was found in DOWNLIST.
            if (null != cursor && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        // remove drops the download from DownloadManager, and no install is
                        // attempted for it.
                        downManger.remove(extraID);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        downManger.remove(extraID);
                        break;
                    default:
                        // Any other status, such as a successful download, installs only a
                        // download found in DOWNLIST.
                        install = exist;
                        break;
                }
            } else {
                install = exist;
            }
            if (install) {
                try {
                    Logger.logError("开始安装");
                    File downloadedFile = AdUtil2.findDownloadedFile(context, extraID);

                    Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? downManger.getUriForDownloadedFile(extraID)
                            : Uri.fromFile(downloadedFile);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // NEW_TASK is required because a receiver's context is not an Activity; the
                    // read grant lets the installer open the content Uri.
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    context.startActivity(installIntent);
                } catch (Exception e) {
                    // A missing file or installer is only printed; the broadcast is otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        }
    }
}
