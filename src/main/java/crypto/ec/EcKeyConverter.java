package crypto.ec;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;

import q5.f_2;
import q5.g_2;

import s5.d_2;
import s5.e_2;

import t5.c_2;

import w4.a1_2;

/**
 * Converts EC keys to parameter objects and looks up named curves.
 */
public class EcKeyConverter {

	/**
	 * Returns the middle terms of a reduction polynomial in ascending order.
	 */
	public static int[] normalizeTerms(final int ks[]) {
		int[] ksRet = new int[3];
		if(ks.length == 1) {
			ksRet[0] = ks[0];
		} else if(ks.length == 3) {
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
			throw new IllegalArgumentException("Only Trinomials and pentanomials supported");
		}
		return ksRet;
	}

	public static q5.a_2 toPrivateKeyParams(final PrivateKey privateKey) throws InvalidKeyException {
		if(!(privateKey instanceof d_2)) {
			throw new InvalidKeyException("can't identify EC private key.");
		}

		d_2 ecPrivate = (d_2)privateKey;
		v5.d_2 ecParams = ecPrivate.getParameters();
		if(ecParams == null) {
			ecParams = c_2.a();
		}
		return new f_2(ecPrivate.I(),
				new q5.d_2(ecParams.a(), ecParams.b(),
						ecParams.d(), ecParams.c() , ecParams.e()));
	}

	public static q5.a_2 toPublicKeyParams(final PublicKey pubKey) throws InvalidKeyException {
		if (pubKey instanceof e_2) {
			e_2 ecPublic = (e_2)pubKey;

			v5.d_2 domainParams = ecPublic.getParameters();
			if(domainParams == null) {
				domainParams = c_2.a();
				return new g_2(((t5.a_2)ecPublic).c(),
						new q5.d_2(domainParams.a(), domainParams.b(),
								domainParams.d(), domainParams.c(), domainParams.e()));
			}
			return new g_2(ecPublic.U(), 
					new q5.d_2(domainParams.a(), domainParams.b(),
							domainParams.d(), domainParams.c(), domainParams.e()));
		} else if (pubKey instanceof ECPublicKey) {
			ECPublicKey ecPublic = (ECPublicKey)pubKey;
			v5.d_2 ecDomainParams = EcCurveConverter.fromJceSpec(ecPublic.getParams(), false);
			return new g_2(EcCurveConverter.toPoint(ecPublic.getParams(), ecPublic.getW(), false),
					new q5.d_2(ecDomainParams.a(), ecDomainParams.b(), ecDomainParams.d(),
							ecDomainParams.c(), ecDomainParams.e()));
		}
		throw new InvalidKeyException("cannot identify EC public key.");
	}

	public static String lookupAlgorithmName(final a1_2 identifier) {
		String curveName = h5.a_2.d(identifier);
		if(curveName == null) {
			curveName = d5.a_2.f(identifier);
			if(curveName == null) {
				curveName = a5.a_2.d(identifier);
			}
			if(curveName == null) {
				curveName = e5.a_2.d(identifier);
			}
		}
		return curveName;
	}

	public static h5.d_2 lookupCurveParams(final a1_2 identifier) {
		h5.d_2 curveEntry = h5.a_2.c(identifier);
		if(curveEntry == null) {
			curveEntry = d5.a_2.e(identifier);
			if(curveEntry == null) {
				curveEntry = a5.a_2.c(identifier);
			}
			if(curveEntry == null) {
				curveEntry = e5.a_2.c(identifier);
			}
		}
		return curveEntry;
	}

	public static a1_2 lookupByName(final String name) {
		a1_2 identifier = h5.a_2.f(name);
		if(identifier == null) {
			identifier = d5.a_2.h(name);
			if(identifier == null) {
				identifier = a5.a_2.f(name);
			}
			if(identifier == null) {
				identifier = e5.a_2.f(name);
			}
			if(identifier == null) {
				identifier = y4.b_2.e(name);
			}
		}
		return identifier;
	}
}
