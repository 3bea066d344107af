package app.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crypto.cert.PfxCredential;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CMS enveloped data for a certificate opens again with its private key (RSA key transport,
 * triple-DES content), and a detached CMS signature checks against its content only.
 */
public class CmsEnvelopeTest {

    private static PfxCredential credential;

    private static KeyPair pair;

    @BeforeClass
    public static void createCredential() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        pair = generator.generateKeyPair();
        credential = new PfxCredential(pair.getPrivate(), certificate(BigInteger.ONE));
    }

    /** A self-signed certificate of the test key with the given serial number. */
    private static X509Certificate certificate(BigInteger serial) throws Exception {
        X500Name name = new X500Name("CN=test");
        Date now = new Date();
        return new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, serial, now,
                        new Date(now.getTime() + 86400000L), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
    }

    @Test
    public void envelopeOpensWithTheRecipientKey() throws Exception {
        byte[] content = "委托 600000 100股 @ 7.50".getBytes(StandardCharsets.UTF_8);

        byte[] envelope = CmsEnvelope.envelopeFor(credential.getCertificate(), content);

        assertArrayEquals(content, CmsEnvelope.decrypt(credential, envelope));
    }

    @Test
    public void detachedSignatureVerifiesOnlyItsContent() throws Exception {
        byte[] content = "order=1&amount=100".getBytes(StandardCharsets.UTF_8);

        byte[] signed = CmsSignature.signDetachedWithStore(credential, content);

        assertTrue(CmsSignature.verify(signed, content));
        assertFalse(CmsSignature.verify(signed, "order=1&amount=900".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void signatureIsCheckedOnlyWithTheSignersCertificate() throws Exception {
        byte[] content = "order=1&amount=100".getBytes(StandardCharsets.UTF_8);
        SignedData data = SignedData.getInstance(ContentInfo.getInstance(
                CmsSignature.signDetachedWithStore(credential, content)).getContent());
        // The same message carrying a renewed certificate (serial 2) instead of the signer's (serial 1).
        byte[] renewed = new ContentInfo(CMSObjectIdentifiers.signedData, new SignedData(
                data.getDigestAlgorithms(), data.getEncapContentInfo(),
                new DERSet(Certificate.getInstance(certificate(BigInteger.TWO).getEncoded())),
                (ASN1Set) null, data.getSignerInfos())).getEncoded();

        try {
            CmsSignature.verify(renewed, content);
            fail("verified with a certificate that is not the signer's");
        } catch (CmsException expected) {
        }
    }
}
