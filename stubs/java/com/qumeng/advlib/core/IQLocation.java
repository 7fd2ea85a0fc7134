// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

public interface IQLocation {
}
