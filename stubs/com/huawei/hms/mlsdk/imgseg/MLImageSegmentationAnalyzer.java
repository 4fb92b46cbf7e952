/* Stand-in for the HMS ML Kit image segmentation analyzer: only a field names it, nothing calls it. */
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationAnalyzer {
}
