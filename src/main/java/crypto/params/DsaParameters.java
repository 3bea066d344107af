/*
 * Holds the p and q integers as an ASN.1 object. One constructor wraps BigIntegers and the other
 * reads them from a parsed sequence. toASN1Primitive writes them back as a DER sequence in the
 * same p-then-q order, so encoding and parsing round-trip.
 */
package crypto.params;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class DsaParameters extends ASN1Object {

    public ASN1Integer p;
    public ASN1Integer q;

    public DsaParameters(BigInteger p, BigInteger q) {
        this.p = new ASN1Integer(p);
        this.q = new ASN1Integer(q);
    }

    /**
     * The sequence must start with p and then q, both ASN1Integer. Otherwise this throws
     * ClassCastException or NoSuchElementException. Extra elements are ignored.
     */
    public DsaParameters(ASN1Sequence seq) {
        Enumeration e = seq.getObjects();
        p = (ASN1Integer) e.nextElement();
        q = (ASN1Integer) e.nextElement();
    }


    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(p);
        v.add(q);
        return new DERSequence(v);
    }

    public BigInteger getQ() {
        // Unwraps the stored ASN1Integer to its BigInteger value.
        return q.getValue();
    }

    public BigInteger getP() {
        return p.getValue();
    }
}
