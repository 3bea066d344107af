/*
 * Turns X.509 certificates held as DER bytes, base64 text or PEM text, in memory or in a file,
 * into arrays of X509Certificate. The file loaders read the whole file into a byte array and hand
 * it to the matching parse method. parseBase64 decodes to DER and reuses parseDer, while
 * loadFromFile and parseAuto choose a format from the file suffix or the first byte. Parse
 * failures reach the caller as IllegalArgumentException.
 */
package crypto.cert;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.util.encoders.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;

public class CertificateParser {

    /**
     * Decodes the base64 text to raw bytes and delegates to parseDer, so its result and its errors
     * are those of parseDer.
     */
    public static X509Certificate[] parseBase64(String cert) {
        byte[] b = Base64.decode(cert.getBytes());
        return parseDer(b);
    }

    public static X509Certificate[] loadBase64File(String certFile) throws IOException {
        FileInputStream fin = new FileInputStream(certFile);
        BufferedInputStream bin = new BufferedInputStream(fin);
        // One buffer sized by available() receives the file contents, which are then turned into
        // text with the platform default charset.
        byte[] b = new byte[bin.available()];
        bin.read(b);
        fin.close();

        return parseBase64(new String(b));
    }

    /**
     * Chooses the format from the first byte. 0x30, the ASN.1 SEQUENCE tag, means DER. 'M' means
     * base64, because 0x30 has 001100 in its first six bits, which is index 12, the letter 'M'.
     * Anything else is tried as PEM. An empty array fails on cert[0] with an index exception.
     */
    public static X509Certificate[] parseAuto(byte[] cert) {
        int t = cert[0];
        if (0x30 == t) {
            return parseDer(cert);
        }
        if ('M' == t) {
            return parseBase64(new String(cert));
        }

        // Any PEM failure, including the no-certificate case, loses its message here and becomes a
        // generic IllegalArgumentException.
        try {
            return parsePem(new String(cert));
        } catch (Exception e) {
            throw new IllegalArgumentException("parse cert error.");
        }
    }

    /**
     * ".b64.cer" is tested before the plain ".cer" rule because such a name also ends in ".cer"
     * and would otherwise be parsed as DER. Names with no known suffix fall back to parseAuto on
     * the raw bytes.
     */
    public static X509Certificate[] loadFromFile(String file) throws IOException {
        if (file.endsWith(".pem") || file.endsWith(".PEM")) {
            return loadPemFile(file);
        }

        if (file.endsWith(".b64.cer")) {
            return loadBase64File(file);
        }

        if (file.endsWith(".cer") || file.endsWith(".cert")) {
            return loadDerFile(file);
        }

        FileInputStream fin = new FileInputStream(file);
        BufferedInputStream bin = new BufferedInputStream(fin);
        byte[] b = new byte[bin.available()];
        bin.read(b);
        fin.close();

        return parseAuto(b);
    }

    /**
     * generateCertificates can return several certificates from one stream, so the array length
     * follows the input; two concatenated DER certificates give a two-element array. Any error,
     * including a missing X.509 factory, becomes IllegalArgumentException.
     */
    public static X509Certificate[] parseDer(byte[] cert) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bin = new ByteArrayInputStream(cert);
            Collection<? extends Certificate> c = factory.generateCertificates(bin);
            X509Certificate[] certificates = new X509Certificate[c.size()];
            c.toArray(certificates);
            return certificates;
        } catch (Exception e) {
            throw new IllegalArgumentException("parse der cert  - " + e);
        }
    }

    public static X509Certificate[] loadDerFile(String certFile)
            throws IOException {
        FileInputStream fin = new FileInputStream(certFile);
        BufferedInputStream bin = new BufferedInputStream(fin);
        byte[] b = new byte[bin.available()];
        bin.read(b);
        fin.close();
        return parseDer(b);
    }

    /**
     * Reads PEM objects in order and stops at the end of input or at the first object that is not
     * a certificate, so certificates after a key block are ignored. An input yielding zero
     * certificates throws.
     */
    public static X509Certificate[] parsePem(String keystring) {
        PEMParser pemReader =
                new PEMParser(new CharArrayReader(keystring.toCharArray()));
        Object obj;
        ArrayList cerList = new ArrayList();
        try {
            while ((null != (obj = pemReader.readObject()))) {
                if (obj instanceof X509CertificateHolder) {
                    cerList.add(new JcaX509CertificateConverter().getCertificate((X509CertificateHolder) obj));
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("parse pem cert error - " + e.getMessage());
        }

        if (0 == cerList.size()) {
            throw new IllegalArgumentException("no cert in pem");
        }

        X509Certificate[] certificates = new X509Certificate[cerList.size()];
        cerList.toArray(certificates);
        return certificates;
    }

    public static X509Certificate[] loadPemFile(String pemFile)
            throws IOException {
        FileInputStream fin = new FileInputStream(pemFile);
        BufferedInputStream bin = new BufferedInputStream(fin);
        byte[] b = new byte[bin.available()];
        bin.read(b);
        fin.close();

        return parsePem(new String(b));
    }
}
