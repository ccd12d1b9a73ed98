// Stand-in for a closed, obfuscated SDK type: the decode-result callback of IZebra2DSoftDecoder.
package d.d.a.a_2;

public interface a_3 {
}
