/*
 * Holds a fixed-size HIDL record of three int fields and a 65525-byte payload, with value equality
 * and conversion to and from HwParcel buffers. Each record takes 65540 bytes: the ints sit at
 * offsets 0, 4 and 8, and the byte array starts at 12. Single records go through readFromParcel
 * and writeToParcel, which call the embedded methods at offset 0. Vectors use a 16-byte header
 * blob whose child buffer holds the records back to back at index times 65540.
 */
package vendor.mediatek.hardware.zebra.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

/**
 * TMsg Structure
 */
public final class TMsg {
    public int uMsgType;
    public int uMsgLenth;
    public int uEventType;
    /**
     * The size must stay 65525, because writeEmbeddedToBlob throws IllegalArgumentException for a
     * null array or any other length.
     */
    public byte[] ucBarCodeData = new byte[65525];

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so only another TMsg can compare
        // equal.
        if (otherObject.getClass() != TMsg.class) {
            return false;
        }
        TMsg other = (TMsg)otherObject;
        if (this.uMsgType != other.uMsgType) {
            return false;
        }
        if (this.uMsgLenth != other.uMsgLenth) {
            return false;
        }
        if (this.uEventType != other.uEventType) {
            return false;
        }
        // deepEquals compares the array contents element by element, so two distinct arrays
        // holding the same bytes count as equal.
        if (!android.os.HidlSupport.deepEquals(this.ucBarCodeData, other.ucBarCodeData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.uMsgType), 
                android.os.HidlSupport.deepHashCode(this.uMsgLenth), 
                android.os.HidlSupport.deepHashCode(this.uEventType), 
                android.os.HidlSupport.deepHashCode(this.ucBarCodeData));
    }

    @Override
    public final String toString() {
        return "{"
                + ".uMsgType = "
                + this.uMsgType
                +  ", .uMsgLenth = "
                + this.uMsgLenth
                +  ", .uEventType = "
                + this.uEventType
                +  ", .ucBarCodeData = "
                + java.util.Arrays.toString(this.ucBarCodeData)
                + "}";
    }

    public final void readFromParcel(HwParcel parcel) {
        // 65540 is the 12 header bytes plus the 65525 payload bytes, the same size that
        // writeToParcel allocates.
        HwBlob blob = parcel.readBuffer(65540L);
        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public static final java.util.ArrayList<TMsg> readVectorFromParcel(HwParcel parcel) {
        java.util.ArrayList<TMsg> _hidl_vec = new java.util.ArrayList();
        HwBlob _hidl_blob = parcel.readBuffer(16L /* size */);
        {
            // The vector header keeps the child buffer link at offset 0, the element count at 8
            // and a bool at 12. For example, a count of 3 gives a child buffer of 196620 bytes,
            // and the element at index 2 starts at offset 131080.
            int _hidl_vec_size = _hidl_blob.getInt32(8L /* offset */);
            HwBlob childBlob = parcel.readEmbeddedBuffer(
                    _hidl_vec_size * 65540, _hidl_blob.handle(),
                    0L /* offset */, true /* nullable */);
            _hidl_vec.clear();
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                TMsg _hidl_vec_element = new TMsg();
                ((TMsg) _hidl_vec_element).readEmbeddedFromParcel(parcel, childBlob,  _hidl_index_0 * 65540 /* parentOffset */);
                _hidl_vec.add(_hidl_vec_element);
            }
        }
        return _hidl_vec;
    }

    public final void readEmbeddedFromParcel(HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        uMsgType = _hidl_blob.getInt32(0 + _hidl_offset);
        uMsgLenth = _hidl_blob.getInt32(4 + _hidl_offset);
        uEventType = _hidl_blob.getInt32(8 + _hidl_offset);

        // The payload begins at offset 12, right after the three 4-byte ints, and exactly 65525
        // bytes are copied into the existing array.
        _hidl_blob.copyToInt8Array(_hidl_offset + 12 /* offset */, ucBarCodeData, 65525 /* size */);
    }

    public final void writeToParcel(HwParcel parcel) {
        HwBlob _hidl_blob = new HwBlob(65540 /* size */);
        writeEmbeddedToBlob(_hidl_blob, 0 /* parentOffset */);
        parcel.writeBuffer(_hidl_blob);
    }

    public static final void writeVectorToParcel(
            HwParcel parcel, java.util.ArrayList<TMsg> _hidl_vec) {
        HwBlob _hidl_blob = new HwBlob(16 /* size */);
        {
            int _hidl_vec_size = _hidl_vec.size();
            // The count goes to offset 8 and the bool to offset 12, matching the positions that
            // readVectorFromParcel reads.
            _hidl_blob.putInt32(8 + 0 /* offset */, _hidl_vec_size);
            _hidl_blob.putBool(0 + 12 /* offset */, false /* nullable vec */);
            HwBlob childBlob = new HwBlob((int)(_hidl_vec_size * 65540));
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                ((TMsg) _hidl_vec.get(_hidl_index_0)).writeEmbeddedToBlob(childBlob, _hidl_index_0 *  65540 /* parentOffset */);
            }
            // Links the child buffer into the header at offset 0, so the records travel as an
            // embedded buffer referenced from the 16-byte header.
            _hidl_blob.putBlob(0 + 0 /* offset */, childBlob);
        }
        parcel.writeBuffer(_hidl_blob);
    }

    public final void writeEmbeddedToBlob(HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt32(0 + _hidl_offset, uMsgType);
        _hidl_blob.putInt32(4 + _hidl_offset, uMsgLenth);
        _hidl_blob.putInt32(8 + _hidl_offset, uEventType);

        long offset = _hidl_offset + 12 /* offset */;
        // This check runs after the three ints are already written, so a bad array leaves the blob
        // partly filled when the exception is thrown.
        if (ucBarCodeData == null || ucBarCodeData.length != 65525) {
            throw new IllegalArgumentException("Array element is not of the expected length");
        }
        _hidl_blob.putInt8Array(offset, ucBarCodeData);
    }
}
