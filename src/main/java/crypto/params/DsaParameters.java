package crypto.params;

import java.math.BigInteger;
import java.util.Enumeration;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerInteger;
import asn1.DerSequence;
import asn1.EncodableVector;

public class DsaParameters extends Asn1Encodable {

    public DerInteger p;
    public DerInteger q;

    public DsaParameters(BigInteger p, BigInteger q) {
        this.p = new DerInteger(p);
        this.q = new DerInteger(q);
    }

    /**
     * The sequence must start with p and then q, both DerInteger. Otherwise this throws
     * ClassCastException or NoSuchElementException. Extra elements are ignored.
     */
    public DsaParameters(Asn1Sequence seq) {
        Enumeration e = seq.getObjects();
        p = (DerInteger) e.nextElement();
        q = (DerInteger) e.nextElement();
    }


    /**
     * Writes p then q, the order the sequence constructor reads them.
     */
    @Override
    public Asn1Primitive toAsn1Primitive() {
        EncodableVector v = new Asn1EncodableVector();

        v.add(p);
        v.add(q);
        return new DerSequence(v);
    }

    public BigInteger getQ() {
        return q.getValue();
    }

    public BigInteger getP() {
        return p.getValue();
    }
}
