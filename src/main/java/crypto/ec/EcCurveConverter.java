package crypto.ec;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import v5.c_2;
import v5.d_2;

import w5.e_2;

/**
 * Converter for EC curves.
 */
public class EcCurveConverter {

	public static EllipticCurve toJceCurve(final w5.b_2 curve, final byte[] seed) {
		if (curve instanceof w5.b_2.b_3) {
			return new EllipticCurve(new ECFieldFp(((w5.b_2.b_3) curve).h()),
					curve.d().k(), curve.e().k(),
					seed);
		}
		w5.b_2.a_2 curveF2m = (w5.b_2.a_2)curve;
		if (curveF2m.r()) {
			return new EllipticCurve(new ECFieldF2m(curveF2m.m(), new int[]{curveF2m.j()}),
					curve.d().k(), curve.e().k(),
					seed);
		}
		return new EllipticCurve(new ECFieldF2m(curveF2m.m(), new int[]{
				curveF2m.l(),
				curveF2m.k(),
				curveF2m.j()}),
			curve.d().k(), curve.e().k(),
			seed );
	}

	public static w5.b_2 fromJceCurve(final EllipticCurve curve) {
		ECField field = curve.getField();
		BigInteger a = curve.getA();
		BigInteger b = curve.getB();
		if(field instanceof ECFieldFp) {
			return new w5.b_2.b_3(((ECFieldFp)field).getP(), a, b);
		}
		ECFieldF2m ecFieldF2m = (ECFieldF2m)field;
		int m = ecFieldF2m.getM();
		int[] ks = EcKeyConverter.normalizeTerms(ecFieldF2m.getMidTermsOfReductionPolynomial());
		return new w5.b_2.a_2(m, ks[0], ks[1], ks[2], a, b);
	}

	public static e_2 toPoint(final ECParameterSpec parameterSpec, final ECPoint point, final boolean compressed) {
		return createPoint(fromJceCurve(parameterSpec.getCurve()), point, compressed);
	}

	public static e_2 createPoint(final w5.b_2 curve, final ECPoint point, final boolean compressed) {
		return curve.a(point.getAffineX(), point.getAffineY(), compressed);
	}

	public static ECParameterSpec toJceSpec(final EllipticCurve curve, final d_2 domainParams) {
		// Named parameters keep their name in the converted spec
		if (domainParams instanceof v5.b_2) {
			return new c_2(((v5.b_2) domainParams).f(), curve,
					new ECPoint(domainParams.b().f().k(), domainParams.b().g().k()),
					domainParams.d(), domainParams.c());
		}
		return new ECParameterSpec(curve,
				new ECPoint(domainParams.b().f().k(), domainParams.b().g().k()),
				domainParams.d(), domainParams.c().intValue());
	}

	public static d_2 fromJceSpec(final ECParameterSpec parameterSpec, final boolean compressed) {
		w5.b_2 converetedCurve = fromJceCurve(parameterSpec.getCurve());
		byte[] seed = parameterSpec.getCurve().getSeed();
		d_2 converetdSpec = new d_2(converetedCurve, createPoint(converetedCurve, parameterSpec.getGenerator(), compressed),
				parameterSpec.getOrder(), BigInteger.valueOf(parameterSpec.getCofactor()), seed);
		return converetdSpec;
	}
}
