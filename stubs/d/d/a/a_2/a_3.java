package d.d.a.a_2;

/** Stand-in for the Zebra soft-decoder library's decode-callback type, not its code (only its name is used). */
public interface a_3 {
}
