// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.transfer;

/**
 * Size limits of transfers: from which size copies and uploads go in parts, and the part sizes.
 * The local store writes every upload whole, so these only describe the transfer.
 */
public class TransferConfig {
    private final long divisionForCopy;
    private final long sliceSizeForCopy;
    private final long divisionForUpload;
    private final long sliceSizeForUpload;

    private TransferConfig(Builder builder) {
        this.divisionForCopy = builder.divisionForCopy;
        this.sliceSizeForCopy = builder.sliceSizeForCopy;
        this.divisionForUpload = builder.divisionForUpload;
        this.sliceSizeForUpload = builder.sliceSizeForUpload;
    }

    public long getDivisionForUpload() {
        return divisionForUpload;
    }

    public long getSliceSizeForUpload() {
        return sliceSizeForUpload;
    }

    public long getDivisionForCopy() {
        return divisionForCopy;
    }

    public long getSliceSizeForCopy() {
        return sliceSizeForCopy;
    }

    public static class Builder {
        private long divisionForCopy = 5 * 1024 * 1024;
        private long sliceSizeForCopy = 5 * 1024 * 1024;
        private long divisionForUpload = 2 * 1024 * 1024;
        private long sliceSizeForUpload = 1024 * 1024;

        /** The library's own spelling. */
        public Builder setDividsionForCopy(long divisionForCopy) {
            this.divisionForCopy = divisionForCopy;
            return this;
        }

        public Builder setSliceSizeForCopy(long sliceSizeForCopy) {
            this.sliceSizeForCopy = sliceSizeForCopy;
            return this;
        }

        public Builder setDivisionForUpload(long divisionForUpload) {
            this.divisionForUpload = divisionForUpload;
            return this;
        }

        public Builder setSliceSizeForUpload(long sliceSizeForUpload) {
            this.sliceSizeForUpload = sliceSizeForUpload;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
