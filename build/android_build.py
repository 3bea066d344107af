#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Puts the classes of each AAR that Maven resolved (target/android/aar-*.txt, written by
   dependency:build-classpath) on the class path: main AARs into target/classes, test-only
   AARs into target/test-classes.
2. Compiles the AARs' resources and src/main/res with Debian's aapt2, links them against
   framework-res into target/android/resources.ap_ (the APK Robolectric reads), writes R for
   the app's R packages (build/r-packages.txt) and for each AAR's package (from its R.txt).
   The R classes that stand in src/main/java keep their ids (aapt2 --stable-ids).
3. Lays out target/build-src, the tree javac compiles: each file of src/main/java and stubs/
   under the folder of the package it declares, less the files named in build/excluded/*.txt
   (a line is a path under src/main/java, or a folder ending in '/'; '#' starts a comment).

Usage: android_build.py BASEDIR FRAMEWORK_RES_APK
"""
import os, re, subprocess, sys, zipfile, hashlib

base, framework = sys.argv[1], sys.argv[2]
target = os.environ.get("ANDROID_BUILD_TARGET") or os.path.join(base, "target")
android = os.path.join(target, "android")
os.makedirs(android, exist_ok=True)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...")
    return r.stdout


def aar_list(name):
    path = os.path.join(android, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


# 1. AAR classes --------------------------------------------------------------------------
main_aars = aar_list("aar-main.txt")
test_aars = [a for a in aar_list("aar-test.txt") if a not in main_aars]


def unpack_classes(aar, dest):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = z.read(entry)
                tmp = os.path.join(android, "tmp.jar")
                open(tmp, "wb").write(jar)
                with zipfile.ZipFile(tmp) as j:
                    for c in j.namelist():
                        if c.endswith(".class") and not c.startswith("META-INF/"):
                            out = os.path.join(dest, c)
                            if not os.path.exists(out):
                                j.extract(c, dest)


for aar in main_aars:
    unpack_classes(aar, os.path.join(target, "classes"))
for aar in test_aars:
    unpack_classes(aar, os.path.join(target, "test-classes"))

# 2. resources ----------------------------------------------------------------------------
flat = os.path.join(android, "flat")
os.makedirs(flat, exist_ok=True)
overlays, aar_packages = [], []
for aar in main_aars:
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        key = hashlib.sha1(aar.encode()).hexdigest()[:12]
        out = os.path.join(flat, key + ".zip")
        if has_res and not os.path.exists(out):
            resdir = os.path.join(android, "aar-res", key)
            for n in names:
                if n.startswith("res/") and not n.endswith("/"):
                    z.extract(n, resdir)
            run("aapt2", "compile", "--dir", os.path.join(resdir, "res"), "-o", out)
        if has_res:
            overlays.append(out)
        if rtxt.strip():
            aar_packages.append((package, rtxt))

app_res = os.path.join(base, "src", "main", "res")
app_flat = os.path.join(flat, "app.zip")
if os.path.isdir(app_res) and any(os.scandir(app_res)):
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run("aapt2", "compile", "--dir", app_res, "-o", app_flat)
    overlays.append(app_flat)

# the R classes of the first commit keep their names and ids
stable = os.path.join(android, "stable-ids.txt")
with open(stable, "w") as out:
    for root, _, files in os.walk(os.path.join(base, "src", "main", "java")):
        if "R.java" in files:
            text = open(os.path.join(root, "R.java")).read()
            text = re.sub(r"private\s+\w+\s*\(\s*\)\s*\{\s*\}", "", text)  # the empty constructors
            for cls, body in re.findall(r"class\s+(\w+)\s*\{(.*?)\}", text, re.S):
                if cls in ("styleable", "R"):
                    continue
                for name, value in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body):
                    out.write("com.rendatro.qcy:%s/%s = 0x%08x\n" % (cls, name, int(value, 0)))

r_packages = [l.strip() for l in open(os.path.join(base, "build", "r-packages.txt"))
              if l.strip() and not l.startswith("#")]
rdir = os.path.join(target, "generated-sources", "r")
symbols = os.path.join(android, "R.txt")
cmd = ["aapt2", "link", "-I", framework, "--manifest", os.path.join(base, "src", "main", "AndroidManifest.xml"),
       "-o", os.path.join(android, "resources.ap_"), "--java", rdir, "--output-text-symbols", symbols,
       "--auto-add-overlay", "--no-version-vectors", "--stable-ids", stable]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
if r_packages:
    cmd += ["--extra-packages", ":".join(r_packages)]
for o in overlays:
    cmd += ["-R", o]
run(*cmd)

# R of each AAR package, with the linked ids
linked = {}
for line in open(symbols):
    parts = line.split(" ", 3)
    linked[(parts[1], parts[2])] = line.rstrip("\n")
for package, rtxt in aar_packages:
    if package in r_packages or package == "com.rendatro.qcy":
        continue
    classes = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 3 or (parts[1], parts[2]) not in linked:
            continue
        kind, rtype, name, value = linked[(parts[1], parts[2])].split(" ", 3)
        classes.setdefault(rtype, []).append("    public static final %s %s = %s;" % (kind, name, value))
    path = os.path.join(rdir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, fields in sorted(classes.items()):
            f.write("  public static final class %s {\n  %s\n  }\n" % (rtype, "\n  ".join(fields)))
        f.write("}\n")

# 3. the tree javac compiles --------------------------------------------------------------
excluded_files, excluded_dirs = set(), []
exdir = os.path.join(base, "build", "excluded")
for name in sorted(os.listdir(exdir)) if os.path.isdir(exdir) else []:
    for line in open(os.path.join(exdir, name)):
        line = line.split("#", 1)[0].strip()
        if line.endswith("/"):
            excluded_dirs.append(line)
        elif line:
            excluded_files.add(line)

wanted = {}
for top in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs")):
    for root, _, files in os.walk(top):
        for f in files:
            if not f.endswith(".java"):
                continue
            src = os.path.join(root, f)
            rel = os.path.relpath(src, top)
            if top.endswith("java") and (rel in excluded_files or any(rel.startswith(d) for d in excluded_dirs)):
                continue
            with open(src, encoding="utf-8", errors="replace") as fh:
                m = re.search(r"^\s*package\s+([\w.]+)\s*;", fh.read(), re.M)
            folder = m.group(1).replace(".", "/") if m else ""
            wanted[os.path.join(folder, f)] = src

farm = os.path.join(target, "build-src")
for root, _, files in os.walk(farm):
    for f in files:
        p = os.path.join(root, f)
        rel = os.path.relpath(p, farm)
        if wanted.get(rel) != os.readlink(p):
            os.remove(p)
for rel, src in wanted.items():
    p = os.path.join(farm, rel)
    if not os.path.islink(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        os.symlink(src, p)
print("android_build: %d AARs, %d resource sets, %d sources to compile" % (len(main_aars), len(overlays), len(wanted)))
