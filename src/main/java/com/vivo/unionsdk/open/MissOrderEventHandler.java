/*
 * Receives a batch of order results, as OrderResultInfo objects, to process.
 */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
