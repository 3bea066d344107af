/*
 * Turns EC private and public keys into Bouncy Castle key-parameter objects and resolves named
 * curves between object identifiers, names and parameters. Public keys in either Bouncy Castle or
 * plain JCE form are accepted, and the JCE form is converted through EcCurveConverter. Keys
 * without their own domain parameters fall back to the provider's implicitly-CA setting. Each
 * lookup tries the curve tables in a fixed order and returns the first non-null hit, or null when
 * no table knows the input.
 */
package crypto.ec;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;

/**
 * Converts EC keys to parameter objects and looks up named curves.
 */
public class EcKeyConverter {

	/**
	 * Returns the middle terms of a reduction polynomial in ascending order.
	 */
	public static int[] normalizeTerms(final int ks[]) {
		int[] ksRet = new int[3];
		// One input term means a trinomial, and the unused slots stay 0.
		if(ks.length == 1) {
			ksRet[0] = ks[0];
		} else if(ks.length == 3) {
			// Three values are sorted by cases: this branch has ks[0] smallest, the next has ks[1]
			// below ks[2] with ks[0] not smallest, and the last has ks[2] smallest. For {10, 2, 5}
			// the second branch gives 2, then 5 and 10.
			if (ks[0] < ks[1]  &&  ks[0] < ks[2]) {
				ksRet[0] = ks[0];
				if (ks[1] < ks[2]) {
					ksRet[1] = ks[1];
					ksRet[2] = ks[2];
				} else {
					ksRet[1] = ks[2];
					ksRet[2] = ks[1];
				}
			} else if  (ks[1] < ks[2]) {
				ksRet[0] = ks[1];
				if (ks[0] < ks[2]) {
					ksRet[1] = ks[0];
					ksRet[2] = ks[2];
				} else {
					ksRet[1] = ks[2];
					ksRet[2] = ks[0];
				}
			} else {
				ksRet[0] = ks[2];
				if (ks[0] < ks[1]) {
					ksRet[1] = ks[0];
					ksRet[2] = ks[1];
				} else {
					ksRet[1] = ks[1];
					ksRet[2] = ks[0];
				}
			}
		} else {
			// Any length other than 1 or 3, including an empty array, is rejected.
			throw new IllegalArgumentException("Only Trinomials and pentanomials supported");
		}
		return ksRet;
	}

	public static AsymmetricKeyParameter toPrivateKeyParams(final PrivateKey privateKey) throws InvalidKeyException {
		// Only Bouncy Castle's ECPrivateKey interface is accepted, since getParameters and getD
		// come from it.
		if(!(privateKey instanceof ECPrivateKey)) {
			throw new InvalidKeyException("can't identify EC private key.");
		}

		ECPrivateKey ecPrivate = (ECPrivateKey)privateKey;
		ECParameterSpec ecParams = ecPrivate.getParameters();
		if(ecParams == null) {
			ecParams = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();
		}
		return new ECPrivateKeyParameters(ecPrivate.getD(),
				new ECDomainParameters(ecParams.getCurve(), ecParams.getG(),
						ecParams.getN(), ecParams.getH() , ecParams.getSeed()));
	}

	public static AsymmetricKeyParameter toPublicKeyParams(final PublicKey pubKey) throws InvalidKeyException {
		if (pubKey instanceof org.bouncycastle.jce.interfaces.ECPublicKey) {
			org.bouncycastle.jce.interfaces.ECPublicKey ecPublic = (org.bouncycastle.jce.interfaces.ECPublicKey)pubKey;

			ECParameterSpec domainParams = ecPublic.getParameters();
			if(domainParams == null) {
				domainParams = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();
				// This branch reads Q through the BCECPublicKey class, so the key must be that
				// class.
				return new ECPublicKeyParameters(((BCECPublicKey)ecPublic).getQ(),
						new ECDomainParameters(domainParams.getCurve(), domainParams.getG(),
								domainParams.getN(), domainParams.getH(), domainParams.getSeed()));
			}
			return new ECPublicKeyParameters(ecPublic.getQ(), 
					new ECDomainParameters(domainParams.getCurve(), domainParams.getG(),
							domainParams.getN(), domainParams.getH(), domainParams.getSeed()));
		} else if (pubKey instanceof ECPublicKey) {
			ECPublicKey ecPublic = (ECPublicKey)pubKey;
			// The JCE curve is converted once here for the domain and again inside toPoint for W,
			// both times from the same JCE curve.
			ECParameterSpec ecDomainParams = EcCurveConverter.fromJceSpec(ecPublic.getParams(), false);
			return new ECPublicKeyParameters(EcCurveConverter.toPoint(ecPublic.getParams(), ecPublic.getW(), false),
					new ECDomainParameters(ecDomainParams.getCurve(), ecDomainParams.getG(), ecDomainParams.getN(),
							ecDomainParams.getH(), ecDomainParams.getSeed()));
		}
		// Public keys that implement neither EC interface end up here.
		throw new InvalidKeyException("cannot identify EC public key.");
	}

	public static String lookupAlgorithmName(final ASN1ObjectIdentifier identifier) {
		// Tables are tried in the order X9.62, SEC, NIST, then TeleTrusT, and the nesting skips
		// each later table once a name is found.
		String curveName = X962NamedCurves.getName(identifier);
		if(curveName == null) {
			curveName = SECNamedCurves.getName(identifier);
			if(curveName == null) {
				curveName = NISTNamedCurves.getName(identifier);
			}
			if(curveName == null) {
				curveName = TeleTrusTNamedCurves.getName(identifier);
			}
		}
		return curveName;
	}

	/**
	 * Uses the same table order as the name lookup but returns the curve's parameters instead of
	 * its name.
	 */
	public static X9ECParameters lookupCurveParams(final ASN1ObjectIdentifier identifier) {
		X9ECParameters curveEntry = X962NamedCurves.getByOID(identifier);
		if(curveEntry == null) {
			curveEntry = SECNamedCurves.getByOID(identifier);
			if(curveEntry == null) {
				curveEntry = NISTNamedCurves.getByOID(identifier);
			}
			if(curveEntry == null) {
				curveEntry = TeleTrusTNamedCurves.getByOID(identifier);
			}
		}
		return curveEntry;
	}

	public static ASN1ObjectIdentifier lookupByName(final String name) {
		ASN1ObjectIdentifier identifier = X962NamedCurves.getOID(name);
		if(identifier == null) {
			identifier = SECNamedCurves.getOID(name);
			if(identifier == null) {
				identifier = NISTNamedCurves.getOID(name);
			}
			if(identifier == null) {
				identifier = TeleTrusTNamedCurves.getOID(name);
			}
			// Name lookups also try the GOST table last, which the two OID lookups do not.
			if(identifier == null) {
				identifier = ECGOST3410NamedCurves.getOID(name);
			}
		}
		return identifier;
	}
}
