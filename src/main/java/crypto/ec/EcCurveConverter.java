/*
 * Translates elliptic curves, points and domain parameters between the java.security.spec classes
 * and Bouncy Castle's ECCurve and ECParameterSpec. Prime-field curves map directly, while
 * binary-field curves carry their reduction-polynomial middle terms, which fromJceCurve puts in
 * ascending order through EcKeyConverter.normalizeTerms. Point and spec conversions build on the
 * curve conversions, so a JCE spec becomes a Bouncy Castle spec by converting its curve first and
 * then the generator on that curve.
 */
package crypto.ec;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;

/**
 * Converter for EC curves.
 */
public class EcCurveConverter {

	public static EllipticCurve toJceCurve(final ECCurve curve, final byte[] seed) {
		if (curve instanceof ECCurve.Fp) {
			return new EllipticCurve(new ECFieldFp(((ECCurve.Fp) curve).getQ()),
					curve.getA().toBigInteger(), curve.getB().toBigInteger(),
					seed);
		}
		// Any curve that is not the prime-field type is cast to the binary-field type, so other
		// ECCurve subclasses throw ClassCastException here.
		ECCurve.F2m curveF2m = (ECCurve.F2m)curve;
		if (curveF2m.isTrinomial()) {
			return new EllipticCurve(new ECFieldF2m(curveF2m.getM(), new int[]{curveF2m.getK1()}),
					curve.getA().toBigInteger(), curve.getB().toBigInteger(),
					seed);
		}
		// Pentanomial case: the JCE field takes the middle terms highest first, so k3, k2 and k1
		// go in that order, for example 10, 5, 2.
		return new EllipticCurve(new ECFieldF2m(curveF2m.getM(), new int[]{
				curveF2m.getK3(),
				curveF2m.getK2(),
				curveF2m.getK1()}),
			curve.getA().toBigInteger(), curve.getB().toBigInteger(),
			seed );
	}

	public static ECCurve fromJceCurve(final EllipticCurve curve) {
		ECField field = curve.getField();
		BigInteger a = curve.getA();
		BigInteger b = curve.getB();
		if(field instanceof ECFieldFp) {
			return new ECCurve.Fp(((ECFieldFp)field).getP(), a, b);
		}
		ECFieldF2m ecFieldF2m = (ECFieldF2m)field;
		int m = ecFieldF2m.getM();
		// Bouncy Castle's F2m constructor takes k1 < k2 < k3, so a trinomial {7} becomes 7, 0, 0
		// and a pentanomial {10, 5, 2} becomes 2, 5, 10.
		int[] ks = EcKeyConverter.normalizeTerms(ecFieldF2m.getMidTermsOfReductionPolynomial());
		return new ECCurve.F2m(m, ks[0], ks[1], ks[2], a, b);
	}

	public static org.bouncycastle.math.ec.ECPoint toPoint(final ECParameterSpec parameterSpec, final ECPoint point, final boolean compressed) {
		return createPoint(fromJceCurve(parameterSpec.getCurve()), point, compressed);
	}

	public static org.bouncycastle.math.ec.ECPoint createPoint(final ECCurve curve, final ECPoint point, final boolean compressed) {
		// Builds the point on the given curve from the affine x and y alone.
		return curve.createPoint(point.getAffineX(), point.getAffineY());
	}

	public static ECParameterSpec toJceSpec(final EllipticCurve curve, final org.bouncycastle.jce.spec.ECParameterSpec domainParams) {
		// Named parameters keep their name in the converted spec
		if (domainParams instanceof ECNamedCurveParameterSpec) {
			return new ECNamedCurveSpec(((ECNamedCurveParameterSpec) domainParams).getName(), curve,
					new ECPoint(domainParams.getG().getAffineXCoord().toBigInteger(), domainParams.getG().getAffineYCoord().toBigInteger()),
					domainParams.getN(), domainParams.getH());
		}
		// The Bouncy Castle cofactor is a BigInteger and is narrowed here to the int that the JCE
		// spec takes.
		return new ECParameterSpec(curve,
				new ECPoint(domainParams.getG().getAffineXCoord().toBigInteger(), domainParams.getG().getAffineYCoord().toBigInteger()),
				domainParams.getN(), domainParams.getH().intValue());
	}

	public static org.bouncycastle.jce.spec.ECParameterSpec fromJceSpec(final ECParameterSpec parameterSpec, final boolean compressed) {
		ECCurve converetedCurve = fromJceCurve(parameterSpec.getCurve());
		// The seed is read from the JCE curve and passed along unchanged, so it carries over into
		// the Bouncy Castle spec.
		byte[] seed = parameterSpec.getCurve().getSeed();
		org.bouncycastle.jce.spec.ECParameterSpec converetdSpec = new org.bouncycastle.jce.spec.ECParameterSpec(converetedCurve, createPoint(converetedCurve, parameterSpec.getGenerator(), compressed),
				parameterSpec.getOrder(), BigInteger.valueOf(parameterSpec.getCofactor()), seed);
		return converetdSpec;
	}
}
