#!/usr/bin/env python3
"""Recomputes the pom's EXCLUDES list: the first-commit sources under src/main/java that don't compile yet.

It builds with nothing left out, leaves out each first-commit file that javac or kotlinc reports an error in,
and builds again until the build passes. An error in a file that is not of the first commit stops it (exit 1),
unless the file only waits on a left-out one. Run from the checkout: python3 .ci/excludes.py [maven args]
"""
import os, re, subprocess, sys

ROOT = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip()
os.chdir(ROOT)
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True, check=True).stdout.split()[-1]
FIRST = set(p[len("src/main/java/"):] for p in subprocess.run(
    ["git", "ls-tree", "-r", "--name-only", first, "src/main/java"], capture_output=True, text=True, check=True).stdout.split())
POM = "pom.xml"
BEGIN, END = "<!-- BEGIN EXCLUDES -->", "<!-- END EXCLUDES -->"
ERR = re.compile(r"^\[ERROR\] (\S+?/target[^/]*/src-main/(\S+?\.(?:java|kt)))(?::\[|: \()(\d+)")
SYM = re.compile(r"symbol:\s+(?:class|variable|method) (\w+)")


SRC_ROOTS = ["src/main/java", "stubs"]
COMMENT = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"', re.S)
IDENT = re.compile(r"[A-Za-z_][A-Za-z_0-9]*")


def sources():
    """rel path -> (package, imports, identifiers) of every source file of the build."""
    out = {}
    for root in SRC_ROOTS:
        for d, _, files in os.walk(root):
            if d.startswith("stubs/server"):
                continue
            for f in files:
                if f.endswith((".java", ".kt")):
                    path = os.path.join(d, f)
                    text = COMMENT.sub(" ", open(path, encoding="utf-8", errors="replace").read())
                    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                    imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)", text, re.M))
                    out[os.path.relpath(path, root)] = (pkg.group(1) if pkg else "", imports, set(IDENT.findall(text)))
    return out


def closure(excluded, srcs):
    """Adds every file that names a class of a left-out file (same package, or imported): it would fail too."""
    excluded = set(excluded)
    while True:
        gone = {}
        for p in excluded:
            if p in srcs:
                pkg = srcs[p][0]
                gone.setdefault(os.path.splitext(os.path.basename(p))[0], set()).add(pkg)
        more = set()
        for p, (pkg, imports, idents) in srcs.items():
            if p in excluded:
                continue
            for name in idents & gone.keys():
                for gpkg in gone[name]:
                    if gpkg == pkg or gpkg + "." + name in imports or gpkg + ".*" in imports:
                        more.add(p)
        if not more:
            return excluded
        excluded |= more


def write(excluded):
    pom = open(POM, encoding="utf-8").read()
    a, b = pom.index(BEGIN), pom.index(END)
    indent = " " * 20
    lines = "".join(f'{indent}<exclude name="{p}"/>\n' for p in sorted(excluded))
    pom = pom[:a] + BEGIN + "\n" + lines + indent + pom[b:]
    open(POM, "w", encoding="utf-8").write(pom)


def build(extra):
    r = subprocess.run(["mvn", "-B", "-o", "compile"] + extra, capture_output=True, text=True)
    out = r.stdout + r.stderr
    errs = {}
    lines = out.splitlines()
    for i, l in enumerate(lines):
        m = ERR.match(l)
        if m:
            nxt = " ".join(lines[i + 1:i + 4])
            s = SYM.search(nxt)
            errs.setdefault(m.group(2), []).append((l, s.group(1) if s else None))
    return r.returncode, errs, out


def main():
    extra = sys.argv[1:]
    excluded = set()
    srcs = sources()
    for it in range(1, 30):
        write(excluded)
        rc, errs, out = build(extra)
        if rc == 0:
            new = sorted(p for p in excluded if p not in FIRST)
            print(f"excludes: {len(excluded) - len(new)} first-commit files left out; build passes (iteration {it})")
            if new:
                print("excludes: NEW files left out, as they wait on left-out ones: " + " ".join(new))
            return 0
        if not errs:
            sys.stdout.write(out[-6000:])
            print("excludes: the build fails outside the sources (above)")
            return 1
        gone = {os.path.splitext(os.path.basename(p))[0] for p in excluded}
        fatal = []
        for path, es in errs.items():
            if path in FIRST:
                continue
            if all(sym is not None and sym in gone for _, sym in es):
                continue
            fatal.append((path, es))
        if fatal:
            for path, es in fatal:
                for l, _ in es[:10]:
                    print(l)
            print("excludes: errors in files that are not of the first commit (above): fix them")
            return 1
        excluded = closure(excluded | set(errs), srcs)
        print(f"excludes: iteration {it}: {len(errs)} files with errors, {len(excluded)} left out", flush=True)
    return 1


sys.exit(main())
