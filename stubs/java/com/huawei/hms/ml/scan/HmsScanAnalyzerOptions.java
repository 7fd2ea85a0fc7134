// Stand-in for the Huawei scan kit (com.huawei.hms.ml.scan), which no registry serves.
// Scan settings; the app passes none (null), so this carries nothing.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
